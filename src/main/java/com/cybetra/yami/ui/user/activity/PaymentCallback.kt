/*
 * Payment result callback for RechargeActivity that shows a toast for each result code and, on
 * success, refreshes the result after one second.
 */
package com.cybetra.yami.ui.user.activity

import android.os.Handler
import com.chinaums.pppay.unify.d_2
import com.quatatec.lib_component_common.util.ToastUtils

internal class PaymentCallback(internal val activity: RechargeActivity) : d_2 {
    override fun a(
        errorCode: String?,
        errorDesc: String?
    ) {

        // The constant comes first, so a null code falls through to the failure message.
        if ("0000" == errorCode) {
            ToastUtils.show("支付成功")

            Handler().postDelayed(PaymentSuccessTask(this), 1000)
        } else if ("1003" == errorCode) {
            ToastUtils.show("小甜蜜提示:您未安装支付宝")
        } else {
            ToastUtils.show("支付未能成功，请尝试打开支付宝")
        }
    }
}
