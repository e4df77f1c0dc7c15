/*
 * Submit handler for BindPhoneSendCodeActivity: checks the network and code length, then sends the
 * phone and code to the presenter.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import com.quatatec.lib_component_common.util.ToastUtils
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText

/**
 * 提交验证码按钮点击事件
 */
internal class SubmitCodeClickListener(private val activity: BindPhoneSendCodeActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!ConnectivityUtils.isNetworkAvailable(activity.activityContext)) {
            ToastUtils.showToast(activity.getString(R.string.no_network))
            return
        }
        // A missing view or null text becomes an empty string, which then fails the length check.
        val code = activity.findViewById<VerificationCodeEditText>(R.id.vcet_code)?.
                text?.toString() ?: ""
        // Exactly four characters are required: "123" or "12345" shows the toast and sends
        // nothing.
        if (code.length == 4) {
            activity.presenter.sendCode(activity.phone, code)
        } else {
            ToastUtils.showToast(activity.getString(R.string.input_rigth_code))
        }
    }

}
