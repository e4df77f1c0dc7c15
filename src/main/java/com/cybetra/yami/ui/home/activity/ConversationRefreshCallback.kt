/*
 * On a successful message result, posts the CONVERSATION_MESSAGE_LIST_REFRESH event with the value
 * true through EventBusUtils; errors are ignored.
 */
package com.cybetra.yami.ui.home.activity

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class ConversationRefreshCallback: RongIMClient.ResultCallback<Message>() {
    override fun onSuccess(message: Message?) {
        EventBusUtils.postEventWithObject("CONVERSATION_MESSAGE_LIST_REFRESH", true)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }

}
