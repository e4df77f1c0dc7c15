/*
 * Acts on the result of sending an IM message, and only a successful send has any effect: it posts
 * the dynamic on the EventBus under EVENT_DYNAMIC_CHAT_UP_CHANGE so that subscribers elsewhere can
 * update their copy.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

import org.simple.eventbus.EventBus;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/** The chat-up text was sent to the author: other lists showing the dynamic mark it chatted up. */
class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    private final ChatUpBean chatUpBean;
    private final CommunifyItemBean itemData;

    SendMessageCallback(ChatUpBean chatUpBean, CommunifyItemBean itemData) {
        this.chatUpBean = chatUpBean;
        this.itemData = itemData;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        // Without a dynamic nothing is posted, and a failed send (onError) posts nothing either,
        // so other lists keep their old state.
        if (itemData != null) {
            EventBus.getDefault().post(itemData, "EVENT_DYNAMIC_CHAT_UP_CHANGE");
        }
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    }
}
