package xiaomi.screen_utils;

import android.util.Log;

/**
 * Debug logging under one app tag, switched on or off once in GameApplication.
 */
public class LogUtil {

    private static String sTag = "LogUtil";
    private static boolean sEnabled = false;

    public static void init(String tag, boolean enabled) {
        sTag = tag;
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(sTag, tag + ": " + msg);
        }
    }
}
