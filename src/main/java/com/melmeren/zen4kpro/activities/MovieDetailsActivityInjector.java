/*
 * Writes the given ViewModelFactory into a MovieDetailsActivity's viewModelFactory field. Neither
 * argument is checked for null.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class MovieDetailsActivityInjector {
    public static void injectDependency(MovieDetailsActivity instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
