package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * What the device is and how much fits on its screen.
 */
public class DeviceUtils {

    /**
     * True on a TV and on any other device with a full screen (phone, tablet, desk); false only
     * on watches and appliances, where LiveActivity leaves its player view without the player.
     */
    public static boolean isTvDevice(Context context) {
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type != Configuration.UI_MODE_TYPE_WATCH && type != Configuration.UI_MODE_TYPE_APPLIANCE;
    }

    /** Poster columns for a grid: one per 150dp of screen width, at least 2. */
    public static int getSpanCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int columns = (int) (metrics.widthPixels / metrics.density / 150);
        return Math.max(2, columns);
    }
}
