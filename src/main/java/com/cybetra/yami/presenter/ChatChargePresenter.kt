/*
 * Loads the chat charge settings from the live API and saves changes back to it. The three setters
 * all post a JSON body, built from a string map, to setChatChargeConfig. They differ only in the
 * configType they send, whether voiceSwitch is included, and which callback handles the result.
 * loadChargeConfig reads the current config back through ChatChargeCallback.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.bean.ChatChargeRespone
import com.cybetra.yami.ui.user.contract.ChatChargeContract
import com.cybetra.yami.ui.user.utils.NumberFormatUtils

/**
 * 文本付费配置
 */
class ChatChargePresenter : BasePresenter<ChatChargeContract.ChatChargeView>(),
    ChatChargeContract.ChatChargePresenter {

    override fun setGiftPrice(voiceSwitch: Int, price: Float) {
        val hashMap = HashMap<String, String>()
        // For 12f, Float.toString gives "12.0". That text goes through parseIntSafe, and the
        // integer it returns is stored back as a string.
        hashMap["chatPaySum"] = NumberFormatUtils.parseIntSafe(price.toString()).toString()
        // This call always sends configType 3. setChargePrice always sends 2, and setPayConfig
        // sends whatever the caller passes.
        hashMap["configType"] = 3.toString()
        hashMap["voiceSwitch"] = voiceSwitch.toString()
        val requestBody = ApiClient.createStringJsonBody(hashMap)
        subscribe2(
            ApiClient.getLiveApi().setChatChargeConfig(requestBody),
            ChatChargeUpdateCallback(this, voiceSwitch)
        )
    }

    override fun loadChargeConfig() {
        subscribe2(ApiClient.getLiveApi().getChatChargeConfig(), ChatChargeCallback(this))
    }

    override fun setPayConfig(
        configType: Int,
        config: ChatChargeRespone.ChatChargeBean.PayConfig
    ) {
        val hashMap = HashMap<String, String>()
        // Only chatPaySum and configType go in this body; unlike the other two setters, no
        // voiceSwitch key is sent.
        hashMap["chatPaySum"] = NumberFormatUtils.parseIntSafe(config.chatPaySum.toString()).toString()
        hashMap["configType"] = configType.toString()
        val requestBody = ApiClient.createStringJsonBody(hashMap)
        subscribe2(
            ApiClient.getLiveApi().setChatChargeConfig(requestBody),
            ChatChargeSettingCallback(this)
        )
    }

    override fun setChargePrice(voiceSwitch: Int, price: Float) {
        val hashMap = HashMap<String, String>()
        hashMap["chatPaySum"] = NumberFormatUtils.parseIntSafe(price.toString()).toString()
        hashMap["configType"] = 2.toString()
        hashMap["voiceSwitch"] = voiceSwitch.toString()
        val requestBody = ApiClient.createStringJsonBody(hashMap)
        subscribe2(
            ApiClient.getLiveApi().setChatChargeConfig(requestBody),
            ChatChargeSettingIndexCallback(this, voiceSwitch)
        )
    }
}
