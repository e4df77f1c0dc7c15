/*
 * Sends the selected gift from the panel. It reports the click and checks that a gift is selected
 * and, for chat types 2 and 3, that there is a valid receiver. It then builds a MsgGiftEntity and
 * posts it on the EventBus under a key for each chat type. The quantity is the tv_select_count
 * number times the host's selected index, which quick taps raise and each send resets to 1.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ClickUtils
import com.cybetra.yami.common.utils.UserSession

internal class SendGiftClickListener(
    private val host: ChatGiftFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val giftId: String =getSelectedGift(host)?.run{ giftBaseId.toString() }?:""
        val giftName:String =getSelectedGift(host)?.giftName?:""
        val giftNum: String = host.attachLoadingPage<RadiusTextView>(R.id.tv_select_count)?.text?.toString() ?: "1"
        // The click is reported before any check, so a tap with no gift selected still logs an
        // event with empty id and name.
        reportGiftEvent(host, "gift_page_send_button_click", "发送按钮点击", 2, giftId, giftName, giftNum)
        if (getSelectedGift(host) == null) return
        // A missing count view gives 1; text that is not a whole number makes toInt throw
        // NumberFormatException.
        var giftCount: Int = host.attachLoadingPage<RadiusTextView>(R.id.tv_select_count)?.text?.toString()?.toInt()?:1
        // A tap that ClickUtils.isFastClick(500L) treats as fast only raises the selected index by
        // one and sends nothing, so quick taps build a multiplier for the next send.
        if (ClickUtils.isFastClick(500L)) {
            setSelectedIndex(host, getSelectedIndex(host) + 1)
            return
        }
        // chat types 2 and 3 need a chosen receiver other than the current user
        if (getChatType(host) == 2
            || getChatType(host) == 3
        ) {
            // A missing member, a null id or an empty id all show the choose-receiver toast;
            // choosing the current user shows a separate toast. Types 1 and 4 skip these checks
            // and fall back to empty receiver fields.
            if (getSelectedMember(host) == null) {
                ToastUtils.showToast(host.getString(R.string.choose_gift_receiver))
                return
            } else if (getSelectedMember(host)?.customerId == null) {
                ToastUtils.showToast(host.getString(R.string.choose_gift_receiver))
                return
            } else if (getSelectedMember(host)?.customerId?.isEmpty() ?: false) {
                ToastUtils.showToast(host.getString(R.string.choose_gift_receiver))
                return
            } else if (getSelectedMember(host) != null
                && (getSelectedMember(host)?.customerId ?: "") == UserSession.getCustomerId()
            ) {
                ToastUtils.showToast(host.getString(R.string.can_not_send_gift_to_myself))
                return
            }
        }
        // For example, selected index 3, count 10 and price 2.0 give a quantity of 30 and a total
        // of 60.0.
        val totalAmount = getSelectedIndex(host) * giftCount * (getSelectedGift(host)?.giftPrice ?: 0.0)
        var entity = MsgGiftEntity(
            0,
            getSelectedGift(host)?.giftBaseId ?: 0,
            getSelectedGift(host)?.giftName ?: "",
            getSelectedGift(host)?.staticIcon ?: "",
            getSelectedGift(host)?.animateUrl ?: "",
            getSelectedGift(host)?.giftPrice ?: 0.0,
            getSelectedIndex(host) * giftCount,
            totalAmount,
            0,
            getSelectedMember(host)?.nickName ?: "",
            getSelectedMember(host)?.headUrl ?: "",
            getSelectedMember(host)?.customerId ?: "",
            getSelectedGift(host)?.animateFlag ?: 1
        )
        // The multiplier is reset once the entity is built, even when no branch below matches the
        // chat type.
        setSelectedIndex(host, 1)
        // Chat types 1, 2, 3 and 4 set scenes 1, 3, 4 and 5 and post under their own event key;
        // any other chat type posts nothing.
        when (getChatType(host)) {
            1 -> {
                entity.scene = 1
                EventBusUtils.postEventWithObject("SHOW_SEND_GIFT_DIALOG_IN_CHAT_1", entity)
            }

            2 -> {
                entity.scene = 3
                EventBusUtils.postEventWithObject("SHOW_SEND_GIFT_DIALOG_IN_CHAT_2", entity)
            }

            3 -> {
                entity.scene = 4
                EventBusUtils.postEventWithObject("SHOW_SEND_GIFT_DIALOG_IN_CHAT_3", entity)
            }

            4 -> {
                entity.scene = 5
                EventBusUtils.postEventWithObject("SHOW_SEND_GIFT_DIALOG_IN_CHAT_4", entity)
            }
        }
    }
}
