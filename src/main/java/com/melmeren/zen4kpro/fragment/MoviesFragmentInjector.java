/*
 * Stores the given ViewModelFactory straight into the MoviesFragment's viewModelFactory field,
 * with no checks or other steps.
 */
package com.melmeren.zen4kpro.fragment;

import viewmodel.ViewModelFactory;

public final class MoviesFragmentInjector {
    public static void injectPresenter(MoviesFragment fragment, ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
