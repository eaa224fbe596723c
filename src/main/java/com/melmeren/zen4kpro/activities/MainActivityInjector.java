package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

/**
 * The class that does the injection for the MainActivity
 */
public final class MainActivityInjector {
    /**
     * Overwrites any factory already set on the activity, with no null check.
     */
    public static void injectDependency(MainActivity instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
