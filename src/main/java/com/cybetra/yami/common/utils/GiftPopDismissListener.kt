/*
 * Singleton dismiss listener for the gift-sending popup that records a page-end event and then a
 * close-click event, both with the same page-type payload.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface
import org.json.JSONException
import org.json.JSONObject

object GiftPopDismissListener : DialogInterface.OnDismissListener{
    override fun onDismiss(di: DialogInterface) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("page_typed", "赠送礼物弹窗")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackPageEnd("gift_pop_page_view_page", "礼物页面浏览", "private_chat_page", "gift_pop_page", jsonObject)
        EventTracker.trackClick("gift_pop_page_gift_page_close_click", "礼物赠送弹窗关闭", "private_chat_page", "gift_pop_page", jsonObject)
    }
}
