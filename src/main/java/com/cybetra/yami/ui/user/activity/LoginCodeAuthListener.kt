/*
 * Logs the authorization code and result from the login SDK. On code 1000 it posts an event with
 * "true" under the destory_login_code_activity_result key; any other code relaunches the
 * code-login screen.
 */
package com.cybetra.yami.ui.user.activity

import com.chuanglan.shanyan_sdk.d.h_2
import com.quatatec.lib_component_common.util.EventBusUtils
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.LogUtils

class LoginCodeAuthListener(private val activity: BaseActivity<*>): h_2 {
    override fun a(code: Int, result: String) {
        LogUtils.log("ShanYan getOpenLoginAuthStatus code = $code result$result")
        when(code) {
            1000-> {
                EventBusUtils.postEventWithObject("destory_login_code_activity_result", "true")

            }
            else -> {
                LoginCodeActivity.relaunch(activity.activityContext)
            }
        }
    }

}
