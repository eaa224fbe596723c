/*
 * Writes the given factory directly into a SeriesFragment's viewModelFactory field, with nothing
 * else done.
 */
package com.melmeren.zen4kpro.fragment;

import viewmodel.ViewModelFactory;

public final class SeriesFragmentInjector {
    public static void injectPresenter(SeriesFragment fragment, ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
