/*
 * Receives the send result of a chat-up message, and only success has any effect. On success it
 * posts the item on the default EventBus under the tag EVENT_DYNAMIC_CHAT_UP_CHANGE, so
 * subscribers to that tag can update their rows. Attach and error callbacks are ignored.
 */
package com.cybetra.yami.ui.community.activity;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

import org.simple.eventbus.EventBus;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/** The chat-up text reached the author: the lists showing the dynamic mark it chatted up. */
class SendChatUpMessageCallback implements IRongCallback.ISendMessageCallback {
    private final ChatUpBean result;
    private final CommunifyItemBean item;

    SendChatUpMessageCallback(ChatUpBean result, CommunifyItemBean item) {
        this.result = result;
        this.item = item;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        // A null item posts nothing, so subscribers never receive null.
        if (item != null) {
            EventBus.getDefault().post(item, "EVENT_DYNAMIC_CHAT_UP_CHANGE");
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
