/*
 * Loads one page of a red packet's claims. A success hands the bean to the view, and a failure
 * hands it null.
 */
package com.cybetra.yami.ui.msg.plugins.red

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.OpenRedPacketBean

class RedDetailPresenter : BasePresenter<RedDetailContract.View>() {

    /** One page (20 claims) of a red packet (chat/red/packet/detail). */
    fun loadRedPacketDetail(redPacketsId: String, sort: Int, pageIndex: Int) {
        val params = HashMap<String, Any?>()
        params["redPacketsId"] = redPacketsId
        params["sort"] = sort
        params["pageIndex"] = pageIndex
        // The page size is fixed. The caller moves pageIndex; RefreshListener adds one for each
        // load-more.
        params["pageSize"] = 20
        subscribe2(ApiClient.getLiveApi().getRedPacketDetail(ApiClient.createObjectJsonBody(params)), object : HttpCallback<OpenRedPacketBean?>() {
            override fun onSuccess(bean: OpenRedPacketBean?) {
                // The view?. call skips the result when no view is attached.
                view?.setData(bean)
            }

            override fun onFailure(message: String?, code: Int) {
                // A null tells the view the request failed; the server message and code are
                // dropped.
                view?.setData(null)
            }
        })
    }
}
