package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's settings. SplashScreen opens the preferences file and assigns
 * preferences and editor before any other screen reads or writes them.
 */
public class AppSettings {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /** A missing key reads as "", never null. */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    /** A null value removes the key. */
    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /** A missing key reads as 0. */
    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /** Converts density-independent pixels to whole pixels for this context's screen. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
