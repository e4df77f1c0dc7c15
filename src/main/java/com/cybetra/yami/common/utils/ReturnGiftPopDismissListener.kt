/*
 * Singleton dismiss listener for the return-gift popup. It logs the same page-end and close-click
 * events as the gift popup's listener; only the page-type value differs.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * 回赠礼物弹窗关闭监听器
 */
object ReturnGiftPopDismissListener : DialogInterface.OnDismissListener{
    override fun onDismiss(di: DialogInterface) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("page_typed", "回赠礼物弹窗")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackPageEnd("gift_pop_page_view_page", "礼物页面浏览", "private_chat_page", "gift_pop_page", jsonObject)
        EventTracker.trackClick("gift_pop_page_gift_page_close_click", "礼物赠送弹窗关闭", "private_chat_page", "gift_pop_page", jsonObject)
    }
}
