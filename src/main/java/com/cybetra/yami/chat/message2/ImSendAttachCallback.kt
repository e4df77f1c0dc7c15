/*
 * Posts each message to the event bus under "im_send_message" as soon as RongIM attaches it,
 * before the send result is known. Success and error do nothing.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

internal class ImSendAttachCallback : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message) {
        EventBusUtils.postEventWithObject("im_send_message", message)
    }

    override fun onSuccess(message: Message) {}
    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {}
}
