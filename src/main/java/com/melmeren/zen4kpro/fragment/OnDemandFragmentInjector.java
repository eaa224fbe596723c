/*
 * Writes the given factory into an OnDemandFragment's viewModelFactory field so the fragment can
 * later build its view models.
 */
package com.melmeren.zen4kpro.fragment;

import viewmodel.ViewModelFactory;

public final class OnDemandFragmentInjector {
    public static void injectPresenter(OnDemandFragment fragment, ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
