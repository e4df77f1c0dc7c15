/*
 * Handles the phone-availability check in the bind-phone flow. On success it asks
 * BindPhonePresenter to send an SMS code to the same phone. On error it chooses a dialog or a
 * toast based on the error code. Loading is shown in onStart and hidden in onFinish.
 */
package com.cybetra.yami.presenter

import android.app.Activity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.DialogUtils

class PhoneCheckCallback(private val presenter: BindPhonePresenter, private val phone: String?) : HttpCallback<Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
       // The SMS request is made only after this check succeeds, so a failed check never sends a
       // code.
       presenter.requestSmsCode(phone)
    }

    override fun onStart() {
        presenter.showLoading("",false)
    }

    override fun onError(errorMsg: String?, code: Int) {
        super.onError(errorMsg, code)
        presenter.context?.let {
            if (it is Activity) {
                // Dialogs are skipped for a finishing or destroyed Activity. A context that is not
                // an Activity shows nothing at all.
                if (it.isDestroyed || it.isFinishing) return
                when (code) {
                    // Code 2022 shows the phone_used text with no title. Code 2015 uses
                    // device_exception as the title and device_exception_details_2 as the body.
                    // Any other code is toasted.
                    2022 -> DialogUtils.alertMsgBtnOneDialog(it,"", it.getString(R.string.phone_used),presenter.context.getString(R.string.known),null)
                    2015 -> {
                        val warnContent:String ?= presenter.context.getString(R.string.device_exception)
                        val details:String ?= presenter.context.getString(R.string.device_exception_details_2)
                        DialogUtils.alertMsgBtnOneDialog(it,warnContent, details ?: "",presenter.context.getString(R.string.known),null)
                    }
                    else -> ToastUtils.showToast(errorMsg)
                }
            }
        }
    }

    override fun onFinish() {
        presenter.hideLoading()
    }


}
