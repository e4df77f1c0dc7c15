/*
 * Static helpers for an activity's status bar. The height comes from DensityUtils, the colour is
 * set on the activity's window, and setTranslucent first lays content out under the bar and then
 * makes the bar transparent through setStatusBarColor.
 */
package com.cybetra.yami.common.widget.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybetra.yami.common.utils.DensityUtils;

/**
 * Status bar height, colour and see-through mode.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window only draws a status bar colour while this flag is set, so the flag is added
        // before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Content is drawn under a transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }
}
