/*
 * Both requests build the same body and end in ListCallback. ListCallback hands the list to the
 * view, or null on failure, so the view cannot tell a failed request from an empty page.
 */
package com.quatatec.plus.statistic.homepresenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.LiveRoomBean
import com.quatatec.plus.statistic.homecontract.PartyListContract

/**
 * Party rooms by type (40 a page, page from 0), and the rooms the user collected (type "50").
 */
class PartyListPresenter : BasePresenter<PartyListContract.PartyListView>() {

    fun requestParties(showLoading: Boolean, type: String?, page: Int) {
        val params = params(type, page)
        subscribe2(ApiClient.getLiveApi().getPartyRoomList(ApiClient.createStringJsonBody(params)), ListCallback(this))
    }

    fun requestCollected(showLoading: Boolean, type: String?, page: Int) {
        val params = params(type, page)
        subscribe2(ApiClient.getLiveApi().getCollectedRoomList(ApiClient.createStringJsonBody(params)), ListCallback(this))
    }

    /**
     * Every value is a string, a null type becomes "" and the size is fixed. For example, type
     * null and page 2 give type "", pageIndex "2" and pageSize "40".
     */
    private fun params(type: String?, page: Int) = HashMap<String, String>().apply {
        put("type", type.orEmpty())
        put("pageIndex", page.toString())
        put("pageSize", "40")
    }

    /**
     * Reads presenter.view when the response arrives, so a result that comes after the view is
     * gone is dropped.
     */
    private class ListCallback(private val presenter: PartyListPresenter) : HttpCallback<List<LiveRoomBean>?>() {
        override fun onSuccess(list: List<LiveRoomBean>?) {
            presenter.view?.showList(list)
        }

        override fun onFailure(message: String, code: Int) {
            presenter.view?.showList(null)
        }
    }
}
