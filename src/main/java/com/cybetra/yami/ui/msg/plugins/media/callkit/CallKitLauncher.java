package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.app.Activity;
import android.content.Context;

/**
 * When a page comes back to the front, a call that arrived meanwhile and was only notified is
 * opened (as CallActivityCallbacks does for any screen).
 */
public class CallKitLauncher {

    public static void onPageResume(Context context, int requestCode) {
        if (context instanceof Activity) {
            new CallActivityCallbacks().onActivityResumed((Activity) context);
        }
    }
}
