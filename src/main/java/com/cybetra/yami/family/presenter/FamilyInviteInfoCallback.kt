/*
 * Hands the family-home data fetched for a member to the presenter's view, together with that
 * member's details. A failure only shows the server's message as a toast.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.ui.user.bean.IntimacyBean

internal class FamilyInviteInfoCallback(private val presenter: FamilyMemberPresenter, private val memberInfo: IntimacyBean) : HttpCallback<FamilyHomeBean>() {
    override fun onSuccess(bean: FamilyHomeBean?) {
        super.onSuccess(bean)
        // With no view attached, the safe call drops the result.
        presenter.view?.onMemberLoaded(bean, memberInfo)
    }

    override fun onFailure(message: String, i: Int) {
        ToastUtils.showToast(message)
    }
}
