/*
 * Posts a message to the event bus under "im_send_message" only after RongIM reports it sent, and
 * skips null messages. Attach and error events are ignored.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class ImSendSuccessCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {

    }

    override fun onSuccess(message: Message?) {
        if (message != null) {
            EventBusUtils.postEventWithObject("im_send_message", message)
        }
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {

    }
}
