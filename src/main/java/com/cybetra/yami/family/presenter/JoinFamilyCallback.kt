/*
 * Reacts to a join-family application: the view row is updated only when the reply body reads as
 * the text true, and failures appear as a dialog or a toast depending on the code.
 */
package com.cybetra.yami.family.presenter

import android.app.Activity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils

class JoinFamilyCallback internal constructor(private val presenter: FamilyRankingPresenter, private val position: Int) : HttpCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Boolean true and the string "true" both pass because toString() is compared; any other
        // body, null included, toasts a failure.
        if (data != null && "true" == data.toString()) {
            FamilyRankingPresenter.viewOf(presenter)?.addFamilySuccess(position)
            ToastUtils.showToast("加入家族的申请已发出")
        } else {
            ToastUtils.showToast("申请失败！")
        }
    }

    override fun onFailure(message: String, code: Int) {
        val ctx = presenter.context as? Activity
        // Failures are dropped when no live Activity can host the dialog.
        if (ctx == null || ctx.isDestroyed || ctx.isFinishing) {
            return
        }
        // Code 2049 shows the message in a one-button dialog; any other code only toasts it.
        if (code == 2049) {
            DialogUtils.alertMsgBtnOneDialog(
                ctx,
                null,
                message,
                ctx.getString(R.string.dialog_confirm),
                null
            )
        } else {
            ToastUtils.showToast(message)
        }
    }
}
