/*
 * Writes the given ViewModelFactory into a SeriesDetailsActivity's viewModelFactory field. Neither
 * argument is checked for null.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class SeriesDetailsActivityInjector {
    public static void injectDependency(SeriesDetailsActivity instance,
                                        ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
