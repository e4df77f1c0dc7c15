/*
 * Handles the create-family reply for CreateFamilyPresenter. A non-null FamilyIdBean opens a
 * one-button dialog whose FamilyCreateConfirmListener gets this callback and the bean, so it can
 * route to the new family's page; without a presenter context no dialog appears.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyIdBean

class CreateFamilyCallback internal constructor(val presenter: CreateFamilyPresenter) : HttpCallback<FamilyIdBean?>() {

    override fun onSuccess(bean: FamilyIdBean?) {
        super.onSuccess(bean)
        if (bean != null) {
            val ctx = presenter.context
            if (ctx != null) {
                DialogUtils.alertMsgBtnOneDialog(
                    ctx,
                    ctx.getString(R.string.text_create_family),
                    ctx.getString(R.string.create_family_tips),
                    ctx.getString(R.string.dialog_confirm),
                    false,
                    FamilyCreateConfirmListener(this, bean)
                )
            }
        } else {
            // A success reply without a body gets a fixed failure toast instead of the dialog.
            ToastUtils.showToast("家族创建失败，请稍后重试！")
        }
    }

    /**
     * Server errors run the base handling first and then toast the server's message.
     */
    override fun onFailure(message: String?, code: Int) {
        super.onFailure(message, code)
        ToastUtils.showToast(message)
    }
}
