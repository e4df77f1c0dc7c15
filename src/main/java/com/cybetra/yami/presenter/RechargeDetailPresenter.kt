/*
 * Fetches one page of trade records and passes it to the view, which receives null instead when
 * the request fails.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.TradeRecordBean

class RechargeDetailPresenter : BasePresenter<RechargeDetailContract.View>(), RechargeDetailContract.Presenter {
    override fun queryTradeRecords(pageNumber: Int, pageSize: Int) {
        // 1. 准备查询参数
        val requestData = HashMap<String, Int>()
        // The page number is sent as pageIndex, and this Int map is passed to the API directly
        // rather than as a JSON string body.
        requestData["pageIndex"] = pageNumber
        requestData["pageSize"] = pageSize

        // 2. 发起请求
        val observable = ApiClient.getOrderApi().queryTradeRecords(requestData)

        // 3. 订阅网络请求
        subscribe2(observable, object : HttpCallback<List<TradeRecordBean>>() {
            override fun onSuccess(tradeRecords: List<TradeRecordBean>?) {
                view.showTradeRecords(tradeRecords)
            }

            override fun onFailure(s: String?) {
                // Null signals failure to the view, as the contract documents, before the message
                // is toasted.
                view.showTradeRecords(null)
                ToastUtils.show(s)
            }
        })
    }
}
