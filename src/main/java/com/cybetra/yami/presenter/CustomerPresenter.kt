/*
 * Sends privacy-setting queries and updates for the current user to the order API. Each method
 * builds a string map, wraps it as a JSON body and subscribes through subscribe2 with a callback
 * object holding this presenter, which alone talks to the view.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.VoiceUtils
import com.cybetra.yami.ui.user.contract.PrivacySettingContract

class CustomerPresenter : BasePresenter<PrivacySettingContract.View>(), PrivacySettingContract.Presenter {
    override fun loadPrivacySettings() {
        // 1. 准备查询参数
        val requestData = HashMap<String, String>()
        // The query targets the signed-in user's own id, read at call time, so the caller passes
        // no customer id.
        val currentUser = VoiceUtils.getUser()
        val customerId = currentUser.customerId
        requestData["targetCustomerId"] = customerId

        // 2. 构形 JSON 请求体
        val requestBody = ApiClient.createStringJsonBody(requestData)
        LogUtils.log("fu_fu", requestData.toString())

        // 3. 发起请求
        val observable = ApiClient.getOrderApi().queryPrivacySettings(requestBody)

        // 4. 订阅网络请求
        subscribe2(observable, DefenderVisibleCallback(this))
    }

    override fun updatePrivacy(type: Int, status: Int) {
        // 1. 准备更新参数
        val requestData = HashMap<String, String>()
        requestData["type"] = type.toString()
        // Both numbers go out as decimal strings, e.g. type 2 and status 0 become "2" and "0";
        // type is also handed to the callback along with this presenter.
        requestData["status"] = status.toString()

        // 2. 构形 JSON 请求体
        val requestBody = ApiClient.createStringJsonBody(requestData)

        // 3. 发起请求
        val observable = ApiClient.getOrderApi().updatePrivacySetting(requestBody)

        // 4. 订阅网络请求
        subscribe2(observable, DefenderSwitchCallback(this, type))
    }
}
