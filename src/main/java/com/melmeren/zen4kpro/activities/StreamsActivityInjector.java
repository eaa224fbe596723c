package com.melmeren.zen4kpro.activities;

import androidx.fragment.app.Fragment;

import b6.c_2;

public final class StreamsActivityInjector {
    /**
     * Stores the fragment injector on the activity as given. Null is not rejected.
     */
    public static void injectDependency(StreamsActivity instance, c_2<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
