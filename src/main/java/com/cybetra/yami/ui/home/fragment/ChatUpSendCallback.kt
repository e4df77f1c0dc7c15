/*
 * Inserts a gift record into the private conversation after a chat-up text has been sent
 * successfully. The record is built from the ChatUpBean and the fragment's selected user, and is
 * added as an outgoing message that is already sent; MessageRefreshCallback handles its
 * completion. mItemBean is read when onSuccess runs, not when the callback is created, so the
 * fragment's selection at that moment decides the recipient. Attach and error events do nothing,
 * so a failed send leaves no gift record.
 */
package com.cybetra.yami.ui.home.fragment

import com.garrolia.pick.im.MessageBuilder
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.ui.home.bean.ChatUpBean
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ChatUpSendCallback(private val fragment: HomeNearUserListFragment, private val chatUpBean: ChatUpBean) : IRongCallback.ISendMessageCallback {
    override fun onSuccess(message: Message?) {
        // Missing bean values fall back to price 0.0, count 1 and id 0. For example, a bean with
        // only a price of 5.0 gives a total of 5.0 * 1 = 5.0.
        val giftPrice = chatUpBean.giftPrice ?: 0.0
        val giftSum = chatUpBean.giftSum ?: 1
        val giftBaseId = chatUpBean.giftBaseId ?: 0
        val giftName = chatUpBean.giftName
        val staticIcon = chatUpBean.staticIcon
        // The eighth argument is price times count, for example 2.5 * 4 = 10.0. The recipient's
        // nickname, avatar and id come from the fragment's selected user, with an empty string
        // when it is absent.
        val entity = MsgGiftEntity(
            1,
            giftBaseId,
            giftName,
            staticIcon,
            null,
            giftPrice,
            giftSum,
            giftPrice * giftSum,
            0,
            fragment.mItemBean?.nickName ?: "",
            fragment.mItemBean?.headUrl ?: "",
            fragment.mItemBean?.customerId ?: "", 1
        )
        // 插入一条已发送的礼物消息
        RongImHelper.insertOutgoingMessage(
            Conversation.ConversationType.PRIVATE, fragment.mItemBean?.customerId,
            Message.SentStatus.SENT, MessageBuilder.createGiftMessage(
                fragment.mItemBean?.customerId, null, entity), MessageRefreshCallback()
        )


    }

    override fun onAttached(message: Message?) {
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {

    }
}
