package com.cybetra.yami.scheme.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏判断
 */
public class NotchUtils {

    /**
     * True when the activity's window reports a display cutout (API 28+); false without an
     * activity or before its window is attached.
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
