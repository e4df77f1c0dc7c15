/*
 * Send button handler for the gift popup. It writes the typed count into the gift, logs a
 * send-click event, passes the gift to the host with mode 0, then closes the dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.cybetra.yami.ui.msg.plugins.gifts.GiftDialogListener
import org.json.JSONException
import org.json.JSONObject

class GiftSendListener(
    private val gift: MsgGiftEntity,
    private val countInput: TextView,
    private val host: GiftDialogListener,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            // Empty or non-numeric input falls back to 1, e.g. "" or "abc" both give 1; zero or
            // negative numbers parse and are kept as typed.
            gift.buy_count = countInput.text.toString().toInt()
        } catch (e: Exception) {
            gift.buy_count = 1
        }

        val jsonObject = JSONObject()
        try {
            jsonObject.put("content_id", gift.giftBaseId)
            jsonObject.put("content_title", gift.present_name?: "")
            jsonObject.put("content_number", gift.buy_count)
            jsonObject.put("page_typed", "赠送礼物弹窗")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackClick("gift_pop_page_send_button_click", "礼物弹窗赠送按钮点击", "private_chat_page", "gift_pop_page", jsonObject)


        // The host gets the same gift object, so the count must already be set on it before this
        // call.
        host.onGiftSelected(dialog, gift, 0)
        dialog.dismiss()
    }
}
