/*
 * Requests one page of defender records for a target user and posts a JSON body with the fixed
 * page size of 20. DefenderCallback handles the result with the same pageIndex.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.chat.voice.MyDefenderListContract
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient

class MyDefenderListPresenter : BasePresenter<MyDefenderListContract.View>(), MyDefenderListContract.Presenter {
    private val pageSize = "20"

    override fun requestDefender(targetCustomerId: String?, pageIndex: Int) {
        val map = HashMap<String, String>()
        // A null id is sent as an empty string.
        map["targetCustomerId"] = targetCustomerId ?: ""
        // pageIndex 2 becomes "2", and the appended empty string changes nothing.
        map["pageIndex"] = pageIndex.toString() + ""
        map["pageSize"] = this.pageSize
        val data = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getDefenderList(data), DefenderCallback(this, pageIndex))
    }

}
