/*
 * Hands a ViewModelFactory to an ExternalActivity by writing it straight into the activity's
 * viewModelFactory field.
 */
package com.melmeren.zen4kpro.activities;

import viewmodel.ViewModelFactory;

public final class ExternalActivityInjector {
    public static void injectDependency(ExternalActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
