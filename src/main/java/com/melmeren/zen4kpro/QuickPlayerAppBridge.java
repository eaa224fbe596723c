package com.melmeren.zen4kpro;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class QuickPlayerAppBridge {

    /**
     * Static setter for the package-private field that a() returns.
     */
    public static void setActivityProvider(QuickPlayerApp quickPlayerApp, DispatchingAndroidInjector<Activity> activityProvider) {
        quickPlayerApp.activityProvider = activityProvider;
    }
}
