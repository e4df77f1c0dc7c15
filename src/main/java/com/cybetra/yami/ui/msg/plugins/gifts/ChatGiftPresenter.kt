/*
 * Issues the two requests behind the gift panel and hands each response to a callback that holds
 * this presenter. The balance goes to GoldInfoCallback and the gift list to GiftListCallback, and
 * each of these then updates the attached view.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.LifecycleSubscriber
import com.cybetra.yami.common.utils.LogUtils

class ChatGiftPresenter : BasePresenter<ChatGiftsContract.ChatGiftsView>(),
    ChatGiftsContract.ChatGiftsPresenter {

    fun loadGoldInfo() {
        subscribe2(ApiClient.getOrderApi().getGoldInfo(HashMap<String, String>()),
            GoldInfoCallback(this)
        )
    }

    fun loadGifts(chatType: Int?) {
        val hashMap = HashMap<String, String>()
        // Sends the chat kind as a string, so 3 becomes "3"; null falls back to "1".
        hashMap["position"] = chatType?.toString() ?: "1"
        val body = ApiClient.createStringJsonBody(hashMap)
        LogUtils.debug(hashMap.toString())
        LifecycleSubscriber().bindUntilDestroy(ApiClient.getChatApi().getGiftList(body), GiftListCallback(this))
    }

}
