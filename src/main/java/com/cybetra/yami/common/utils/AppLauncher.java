/*
 * Restarts the app by scheduling its own launch intent just before ending the process, and builds
 * layout parameters for a small overlay window.
 */
package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public class AppLauncher {
    /**
     * Side length of the overlay in dp, converted to pixels for the device density.
     */
    private static final int SIZE = 40;

    public static void restartApp(Context context) {
        PendingIntent restartIntent = PendingIntent.getActivity(context,
            0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
            PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The launch is scheduled 200 ms ahead so it fires after the exit below, and FLAG_ONE_SHOT
        // lets the pending intent be used once.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent);
        System.exit(0);
    }

    private static WindowManager.LayoutParams createOverlayParams(Activity activity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window takes no key focus and is not touch-modal, so touches outside the 40 dp
        // square reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = DensityUtils.dp2px(activity, SIZE);
        params.height = DensityUtils.dp2px(activity, SIZE);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        return params;
    }

    public interface ClickCallback {
        void onClick();
    }
}
