/*
 * Opens the chat screen for a tapped RongCloud push through ChatNavigator, with "push" as the
 * source. Pushes without a target id are ignored. handleNotification goes through the same handle
 * path.
 */
package com.cybetra.yami.ui.user.service;

import android.content.Context;
import android.text.TextUtils;

import com.cybetra.yami.chat.message.ChatNavigator;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 点击融云推送后打开对应会话
 */
public class PushMessageHandler {

    /**
     * Group pushes open the group chat, every other push with a target opens the private chat.
     */
    public static void handle(Context context, PushNotificationMessage message) {
        if (message == null || TextUtils.isEmpty(message.getTargetId())) {
            return;
        }
        // A null conversation type does not equal GROUP, so it takes the private-chat branch.
        if (RongPushClient.ConversationType.GROUP.equals(message.getConversationType())) {
            ChatNavigator.openChatGroup(context, message.getTargetUserName(), message.getTargetId(), false, "push");
        } else {
            // A null portrait becomes "", otherwise its string form is passed.
            String photo = message.getSenderPortrait() == null ? "" : message.getSenderPortrait().toString();
            ChatNavigator.openConversation(context, message.getTargetUserName(), message.getTargetId(), photo, "push");
        }
    }

    /**
     * Push tapped while MainActivity is alive.
     */
    public static void handleNotification(Context context, PushNotificationMessage message) {
        handle(context, message);
    }
}
