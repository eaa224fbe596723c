/*
 * Assigns the given ViewModelFactory to a SplashScreen's viewModelFactory field. A null factory is
 * stored as it is.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class SplashScreenInjector {
    public static void injectDependency(SplashScreen instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
