/*
 * Writes the given ViewModelFactory directly into a LiveActivity's viewModelFactory field. Neither
 * argument is checked for null.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class LiveActivityInjector {
    public static void injectDependency(LiveActivity instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
