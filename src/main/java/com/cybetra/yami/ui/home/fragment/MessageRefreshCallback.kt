/*
 * Posts the CONVERSATION_MESSAGE_LIST_REFRESH event with true once the outgoing gift message is
 * stored; an error posts nothing.
 */
package com.cybetra.yami.ui.home.fragment

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class MessageRefreshCallback : RongIMClient.ResultCallback<Message>() {
    override fun onSuccess(message: Message?) {
        EventBusUtils.postEventWithObject("CONVERSATION_MESSAGE_LIST_REFRESH", true)
    }

    override fun onError(code: RongIMClient.ErrorCode?) {
    }

}
