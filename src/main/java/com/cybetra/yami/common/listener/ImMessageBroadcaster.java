/*
 * Republishes IM messages on the app event bus. sendImMessage posts the message object under one
 * event name. sendImNotifyMessage wraps it in a Bundle and posts it under a separate event name,
 * so subscribers must read it back with the same key. The AppLifecycles hooks do nothing.
 */
package com.cybetra.yami.common.listener;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jess.arms.base.delegate.AppLifecycles;
import com.quatatec.lib_component_common.util.EventBusUtils;

import io.rong.imlib.model.Message;

public class ImMessageBroadcaster implements AppLifecycles {

    public static void sendImMessage(Message message) {
        EventBusUtils.postEventWithObject("im_receive_message", message);
    }

    public static void sendImNotifyMessage(Message message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("im_notify_message_key", message);
        EventBusUtils.postEventWithBundle("im_notify_receive_message", bundle);
    }

    @Override
    public void a(Application application) {

    }

    @Override
    public void b(Application application) {

    }

    @Override
    public void attachBaseContext(Context context) {

    }
}
