package helpers;

import android.app.Activity;

import dagger.android.AndroidInjection;

/**
 * Gives an activity its dependencies through the application's activity injector.
 */
public final class ActivityHelper {

    public static void inject(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
