/*
 * Two static window helpers for an activity. hideStatusAndVirKey sets system UI flags that hide
 * the status and navigation bars in sticky immersive mode, and screenAdapter, from Android P on,
 * lets the window lay out into the display cutout along the short edges.
 */
package xiaomi.screen_utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Full screen for the game: bars hidden, and the window laid out into the display cutout.
 */
public class ScreenAdapterUtil {

    //隐藏状态栏和虚拟按键
    public static void hideStatusAndVirKey(Activity activity) {
        // The LAYOUT flags lay content out as if the bars were absent, so it does not move when
        // bars show; IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again.
        // These flags replace any set earlier.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //刘海屏适配
    public static void screenAdapter(Activity activity) {
        // layoutInDisplayCutoutMode exists from API 28; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
