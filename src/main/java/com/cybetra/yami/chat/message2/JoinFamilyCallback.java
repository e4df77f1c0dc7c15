/*
 * Handles the reply to a direct family join: a failure shows the server message as a toast.
 * Success shows a fixed toast and posts CONVERSATION_LIST_REFRESH carrying the tapped message's
 * target id.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

class JoinFamilyCallback extends HttpCallback<Object> {

    private final ConversationMessage message;

    JoinFamilyCallback(GroupMsgClickListener listener, ConversationMessage message) {
        this.message = message;
    }

    @Override
    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onNext(Object object) {
        ToastUtils.showToast("成功加入家族");
        EventBusUtils.postEventWithObject("CONVERSATION_LIST_REFRESH", message.getTargetId());
    }
}
