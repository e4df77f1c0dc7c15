/*
 * Relays intimacy records to the member view's showMembers at the stored position, using null on
 * failure so one view method covers both outcomes.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.IntimacyBean

class IntimacyRecordCallback internal constructor(private val presenter: FamilyMemberPresenter, private val position: Int) : HttpCallback<List<IntimacyBean>?>() {

    override fun onSuccess(list: List<IntimacyBean>?) {
        super.onSuccess(list)
        FamilyMemberPresenter.viewOf(presenter)?.let {
            it.showMembers(position, list)
        }
    }

    override fun onFailure(message: String, code: Int) {
        FamilyMemberPresenter.viewOf(presenter)?.let {
            it.showMembers(position, null)
        }
    }
}
