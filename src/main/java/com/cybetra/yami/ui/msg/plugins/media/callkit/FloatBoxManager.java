/*
 * Keeps at most one minimized-call overlay on screen, held in the static floatView that every
 * method here shares. showFloatBox first removes any box already shown, then adds a new one
 * through the WindowManager. A tap on the box starts the call screen and removes the box.
 * hideFloatBox removes the box when it is still attached and clears the field, so later calls do
 * nothing. handleCallDisconnected and reset both end in hideFloatBox.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybetra.yami.R;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Floating box of a minimized call: a small overlay window over other apps; a tap brings the call
 * screen back (intent action from the bundle's "action", the bundle as "floatbox", callAction
 * ACTION_RESUME_CALL). It goes away when the call screen resumes or the call ends.
 */
public class FloatBoxManager {
    private static View floatView;

    public static void showFloatBox(Activity activity, Context context, Bundle bundle, SurfaceView localView) {
        // Only one overlay is tracked, so the old box must be removed first; replacing the field
        // without this would leave the old window on screen with nothing left to remove it.
        hideFloatBox(context);
        TextView box = new TextView(context);
        box.setText(R.string.rc_call_on_going);
        box.setGravity(Gravity.CENTER);
        // ARGB colour: mostly opaque black behind white text; the padding is in raw pixels.
        box.setBackgroundColor(0xCC000000);
        box.setTextColor(0xFFFFFFFF);
        box.setPadding(24, 24, 24, 24);
        box.setOnClickListener(v -> {
            Intent intent = new Intent(bundle.getString("action"));
            intent.setPackage(context.getPackageName());
            intent.putExtra("floatbox", bundle);
            intent.putExtra("callAction", RongCallAction.ACTION_RESUME_CALL.getName());
            // NEW_TASK is required because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Removed after the start request, so the box is gone while the call screen opens.
            hideFloatBox(context);
        });
        // TYPE_PHONE is no longer allowed for app overlays from Android O, hence the switch;
        // either type needs the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE leaves keys
        // and focus with the window below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-end means top right in left-to-right layouts and top left in right-to-left ones.
        params.gravity = Gravity.TOP | Gravity.END;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(box, params);
        // Stored only after addView returns, so a failed add leaves no stale reference.
        floatView = box;
    }

    public static void hideFloatBox(Context context) {
        if (floatView != null) {
            // Uses the view's own context, the one the box was built and added with.
            WindowManager windowManager = (WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE);
            // removeView throws for a view that is not attached to the window manager, so a
            // detached box is only forgotten.
            if (floatView.getParent() != null) {
                windowManager.removeView(floatView);
            }
            floatView = null;
        }
    }

    public static void handleCallDisconnected(Context context, RongCallSession session,
                                              RongCallCommon.CallDisconnectedReason reason) {
        // Removes the box whatever the session or reason.
        hideFloatBox(context);
    }

    public static void reset() {
        if (floatView != null) {
            hideFloatBox(floatView.getContext());
        }
    }
}
