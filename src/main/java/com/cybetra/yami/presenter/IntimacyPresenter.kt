/*
 * Requests paged intimacy lists from four endpoints and updates a user's intimacy status. The list
 * methods differ only in endpoint and callback. Each sends pageIndex from its argument with a
 * fixed pageSize of 20, and every list callback feeds the same showIntimacyList view method.
 */
package com.cybetra.yami.presenter

import com.alibaba.fastjson.JSONObject
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.IntimacyContract

class IntimacyPresenter : BasePresenter<IntimacyContract.View>(), IntimacyContract.Presenter {

    override fun upgradeIntimacy(i: Int) {
        // Page values are sent as strings, so i = 2 gives pageIndex "2" and pageSize "20".
        val map = HashMap<String, String>()
        map["pageIndex"] = i.toString()
        map["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getIntimacyUpgradeList(body), IntimacyRefreshCallback(this))
    }

    override fun checkIntimacy(i: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = i.toString()
        map["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getIntimacyCheckList(body), IntimacyLoadCallback(this))
    }

    fun loadIntimacyPage(i: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = i.toString()
        map["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getIntimacyPageList(body), IntimacyMoreCallback(this))
    }

    override fun loadIntimacy(i: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = i.toString()
        map["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getIntimacyList(body), IntimacyPageCallback(this))
    }

    /**
     * Unlike the list calls, this builds a fastjson object with remarkId sent as status.
     * intimacyLevel is not sent; RemarkUpdateCallback keeps it and hands it to the view on
     * success.
     */
    fun updateIntimacyStatus(customerId: String?, remarkId: Int, intimacyLevel: Int) {
        val json = JSONObject()
        json["targetCustomerId"] = customerId
        json["status"] = remarkId.toString()
        val body = ApiClient.createJsonBody(json)
        subscribe2(ApiClient.getOrderApi().updateIntimacyStatus(body), RemarkUpdateCallback(this, intimacyLevel))
    }
}
