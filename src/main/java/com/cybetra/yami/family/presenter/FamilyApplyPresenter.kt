/*
 * Sends the apply-list, approve and reject requests, each with a small JSON body, and hands each
 * response to a callback that reports to this presenter's view. Approve and reject pass the record
 * itself, so the callback can change its status and return it.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.family.contract.FamilyApplyView
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

class FamilyApplyPresenter : BasePresenter<FamilyApplyView>() {
    fun approveApply(item: ApplyInfoBean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["id"] = item.id
        subscribe(ApiClient.getOrderApi().approveApply(ApiClient.createObjectJsonBody(hashMap)), ApproveApplyCallback(this, item))
    }

    fun rejectApply(item: ApplyInfoBean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["id"] = item.id
        subscribe(ApiClient.getOrderApi().rejectApply(ApiClient.createObjectJsonBody(hashMap)), RejectApplyCallback(this, item))
    }

    fun loadApplyList(pageIndex: Int) {
        val hashMap = HashMap<String, Any?>()
        hashMap["pageIndex"] = pageIndex
        // Page size is fixed at 20. The page index also goes to the callback, so the view learns
        // which page the rows belong to.
        hashMap["pageSize"] = 20
        subscribe(ApiClient.getOrderApi().getApplyList(ApiClient.createObjectJsonBody(hashMap)), ApplyListCallback(this, pageIndex))
    }
}
