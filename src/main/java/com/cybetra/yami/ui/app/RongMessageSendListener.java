/*
 * Handles each incoming IM message by stamping its content with RongImHelper.userInfo, marking it
 * with extra "1", rebroadcasting it through ImMessageBroadcaster and then maybe alerting the user.
 * notifyIfNeeded lets a message through only if the global notify switch is on, the target is
 * notifiable, the user is logged in and the message is a call event. Dropped messages lead to a
 * notify broadcast only once left reaches 0.
 */
package com.cybetra.yami.ui.app;

import android.app.Application;

import com.blankj.utilcode.util.f_2;
import com.cybetra.yami.chat.message.AbstractMessageReceiver;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.listener.ImMessageBroadcaster;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallNotificationHelper;
import com.cybetra.yami.ui.user.utils.ConversationMuteStore;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class RongMessageSendListener extends AbstractMessageReceiver {
    final App app;
    final Application application;
    RongMessageSendListener(App application, Application application2) {
        this.app = application;
        this.application = application2;
    }

    @Override
    public void onMessageReceived(Message message, int left) {
        message.getContent().setUserInfo(RongImHelper.userInfo);
        message.setExtra("1");
        ImMessageBroadcaster.sendImMessage(message);
        notifyIfNeeded(message);
    }

    private void notifyIfNeeded(Message message) {
        // Each failing check returns at once, so a muted target or a logged-out user, for example,
        // gets neither a sound nor a push.
        if (!ConversationMuteStore.Companion.isNotifyEnabled()) {
            return;
        }
        if (!ConversationMuteStore.Companion.isTargetNotifiable(message.getTargetId())) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!CallNotificationHelper.isCallEventMessage(message)) {
            return;
        }
        // When f_2.q() is true, only private-chat call events play an alert and group ones get
        // nothing; when false, every message that passed the checks becomes a push notification.
        if (f_2.q()) {
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                CallNotificationHelper.playCallAlert(application, message);
            }
        } else {
            CallNotificationHelper.sendPushNotification(application, message);
        }
    }

    @Override
    public void onMessageDropped(Message message, int left) {
        // Only the call with left equal to 0 sends the notify broadcast; calls with left above 0
        // send nothing.
        if (left == 0) {
            ImMessageBroadcaster.sendImNotifyMessage(message);
        }
    }
}
