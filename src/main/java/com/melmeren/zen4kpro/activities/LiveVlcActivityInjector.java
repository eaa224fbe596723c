/*
 * Assigns the given ViewModelFactory to the viewModelFactory field of a LiveActivityVlc instance.
 * A null factory is stored as it is.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class LiveVlcActivityInjector {
    public static void injectDependency(LiveActivityVlc instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
