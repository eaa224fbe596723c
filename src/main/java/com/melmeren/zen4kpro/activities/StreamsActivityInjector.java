/*
 * Stores a Dagger DispatchingAndroidInjector for Fragments in a StreamsActivity's fragmentInjector
 * field, where the other injectors pass a ViewModelFactory.
 */
package com.melmeren.zen4kpro.activities;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class StreamsActivityInjector {
    public static void injectDependency(StreamsActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
