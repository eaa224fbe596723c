package com.melmeren.zen4kpro;

import android.app.Activity;

import b6.c_2;

public final class QuickPlayerAppBridge {

    /**
     * Static setter for the package-private field that a() returns.
     */
    public static void setActivityProvider(QuickPlayerApp quickPlayerApp, c_2<Activity> activityProvider) {
        quickPlayerApp.activityProvider = activityProvider;
    }
}
