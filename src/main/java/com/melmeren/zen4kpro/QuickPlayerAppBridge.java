package com.melmeren.zen4kpro;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class QuickPlayerAppBridge {

    /**
     * Static setter for the package-private field that activityInjector() returns.
     */
    public static void setDispatchingActivityInjector(QuickPlayerApp quickPlayerApp, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
        quickPlayerApp.dispatchingActivityInjector = dispatchingActivityInjector;
    }
}
