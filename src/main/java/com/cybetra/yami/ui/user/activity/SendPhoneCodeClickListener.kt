/*
 * Send-code handler for BindPhoneActivity: checks the network, reads the phone field without
 * spaces, validates it and asks the presenter for a code.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import com.quatatec.lib_component_common.util.ToastUtils
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.utils.InputHelper
import com.cybetra.yami.ui.user.widget.ClearEditText

/**
 * 验证码发送按钮点击事件
 */
internal class SendPhoneCodeClickListener(private val activity: BindPhoneActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Without a network only a toast is shown and no request is made.
        if (!ConnectivityUtils.isNetworkAvailable(activity.activityContext)) {
            ToastUtils.showToast(activity.getString(R.string.no_network))
            return
        }
        // The regex removes every space, so "123 4567" becomes "1234567" before validation.
        val phoneText = activity.findViewById<ClearEditText>(R.id.et_phone)
                ?.text!!.toString().replace(" ".toRegex(), "")
        // Stored on the activity first; both the validation and the request read the number back
        // from activity.phone.
        activity.phone = phoneText
        if (InputHelper.isValidPhone(activity.phone)) {
            activity.presenter.requestCode(activity.phone)
        } else {
            ToastUtils.showToast(activity.getString(R.string.input_rigth_phone))
        }
    }
}
