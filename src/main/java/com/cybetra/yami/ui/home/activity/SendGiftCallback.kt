/*
 * After a message send succeeds, builds a MsgGiftEntity from the ChatUpBean and the page user's
 * profile and inserts it as a local outgoing gift message in the private conversation with that
 * user. ConversationRefreshCallback then posts the list refresh event, and attach and error events
 * do nothing.
 */
package com.cybetra.yami.ui.home.activity

import com.garrolia.pick.im.MessageBuilder
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.ui.home.bean.ChatUpBean
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class SendGiftCallback(
    private val activity: PersonalHomePageActivity,
    private val bean: ChatUpBean
) : IRongCallback.ISendMessageCallback {
    override fun onAttached(message: Message?) {
    }

    override fun onSuccess(message: Message?) {
        // Missing bean fields fall back to price 0.0, count 1 and gift id 0.
        val price: Double = bean.giftPrice ?: 0.toDouble()
        val count: Int = bean.giftSum ?: 1
        val giftId = bean.giftBaseId ?: 0
        val giftName = bean.giftName
        val staticIcon = bean.staticIcon
        // The total is price times count, e.g. price 9.5 with count 3 gives 28.5.
        val totalPrice: Double = price * count
        val giftMessage = MsgGiftEntity(
            1,
            giftId,
            giftName,
            staticIcon,
            null,
            price,
            count,
            totalPrice,
            0,
            activity.targetUser?.nickName ?: "",
            activity.targetUser?.headUrl ?: "",
            activity.targetUser?.customerId ?: "", 1
        )
        // The copy is marked SENT and addressed to getExtraUserId(), the same id used to build the
        // gift message.
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, activity.getExtraUserId(),
            Message.SentStatus.SENT, MessageBuilder.createGiftMessage(activity.getExtraUserId(), null, giftMessage), ConversationRefreshCallback())
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
    }

}
