/*
 * Shows a defend-angel result when the visibility bean allows it, then calls
 * presenter.requestReport. The report request therefore follows this call on both success and
 * error.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.DefendAngelBean
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean

class DefendAngelCallback(private val presenter: DefenderPresenter,
                          private val visibleBean: DefenderVisibleBean?,
                          private val targetId: String?) : HttpCallback<DefendAngelBean>() {

    override fun onSuccess(data: DefendAngelBean?) {
        super.onSuccess(data)
        if (data != null) {
            // 1展示，其他隐藏
            val angelVisible = visibleBean?.angelVisible ?: 1
            if (angelVisible == 1) {
                presenter.view?.showDefendAngel(data)
            }
        }
        // A missing visibility bean defaults both flags to 1. Null data sends an empty customer id
        // to the report.
        val defVisible = visibleBean?.defendVisible ?: 1
        presenter.requestReport(targetId, defVisible, data?.customerId ?: "")
    }

    override fun onError(s: String?) {
        super.onError(s)
        // On error the report is requested as visible, with no customer id.
        presenter.requestReport(targetId, 1, "")
    }
}
