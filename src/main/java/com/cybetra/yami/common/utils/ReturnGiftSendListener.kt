/*
 * Send button handler for the return-gift popup: it passes the gift to the host with mode 1, logs
 * a send-click event, and then closes the dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.cybetra.yami.ui.msg.plugins.gifts.GiftDialogListener
import org.json.JSONException
import org.json.JSONObject

/**
 * 回赠礼物弹窗送出按钮点击监听器
 */
class ReturnGiftSendListener(
    private val host: GiftDialogListener,
    private val dialog: AlertDialog,
    private val gift: MsgGiftEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The host is notified before the event is logged, and no count is read from any input
        // here.
        host.onGiftSelected(dialog, gift, 1);

        var jsonObject = JSONObject()
        try {
            jsonObject.put("content_id", gift.giftBaseId)
            jsonObject.put("content_title", gift.present_name?: "")
            // The count is always the string "1", while the gift popup's sender logs the parsed
            // integer.
            jsonObject.put("content_number", "1")
            jsonObject.put("page_typed", "回赠礼物弹窗")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackClick("gift_pop_page_send_button_click", "礼物弹窗赠送按钮点击", "private_chat_page", "gift_pop_page", jsonObject)

        dialog.dismiss()
    }
}
