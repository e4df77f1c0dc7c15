/*
 * Handles the reply to a defender removal started by DefenderPresenter.confirmAction. Success is
 * judged from the payload's text, and type chooses which toast wording is used. The loading dialog
 * passed in is dismissed in onCompleted. Failures branch on the error code, the same way
 * ChatUpCallback does.
 */
package com.cybetra.yami.chat.presenter

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils

class DefendResultCallback(private val defenderPresenter: DefenderPresenter, private val type:Int, private val customerId: String?, private val loadingDialog: AlertDialog?): HttpCallback<Any?>(){

    override fun onSuccess(o: Any?) {
        super.onSuccess(o)
        if(o != null){
            // The request counts as successful when the payload's string form is exactly "true",
            // for example Boolean true or the string "true". Any other value, including null,
            // shows the failure toast and skips onLoadComplete.
            if(o.toString() == "true"){
                defenderPresenter.showDefendToast(type, true)
                defenderPresenter.view?.onLoadComplete()
            } else{
                defenderPresenter.showDefendToast(type, false)
            }
        } else{
            defenderPresenter.showDefendToast(type, false)
        }
    }

    override fun onCompleted() {
        super.onCompleted()
        loadingDialog?.dismiss()
    }

    override fun onFailure(message: String?, errorCode: Int) {
        super.onFailure(message, errorCode)
        val context = defenderPresenter.mContext
        // Feedback is shown only on an Activity that is still alive, since dialogs cannot attach
        // to a destroyed or finishing one.
        if (context == null || !(context is Activity) || context.isDestroyed ||
            defenderPresenter.mContext == null || !(defenderPresenter.mContext is Activity) || (defenderPresenter.mContext as Activity).isFinishing) return
        when (errorCode) {
            2020 -> DialogUtils.alertMsgBtnOneDialog(
                context,
                "提示",
                message ?: "",
                context.getString(R.string.i_known),
                null
            )
            // With a null customerId, the recharge page receives "".
            3105 ->
                DialogUtils.gotoRechargePage(context,if(customerId != null) customerId else "")
            else -> ToastUtils.showToast(message)
        }
    }
}
