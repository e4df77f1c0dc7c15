package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.content.Context;

/**
 * Once a call screen with a user is up, that user's pending call/message notifications go.
 */
public class RCNotification {

    public static void update(Context context, String targetId) {
        if (targetId != null) {
            ChatNotificationHelper.cancelByTarget(context, targetId);
        }
    }
}
