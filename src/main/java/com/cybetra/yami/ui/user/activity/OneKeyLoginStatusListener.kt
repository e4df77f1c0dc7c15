/*
 * Handles one-key login status codes. Code 1011 acts as a back press that exits the app only when
 * it is repeated quickly, and every other code goes to the presenter's privacy check along with
 * the code and result. The time of the last press is kept through LoginActivity's static
 * getUserId/setUserId pair.
 */
package com.cybetra.yami.ui.user.activity

import com.chuanglan.shanyan_sdk.d.g_2
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.ActivityUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.app.ActivityStack
import com.chuanglan.shanyan_sdk.a_2

class OneKeyLoginStatusListener (private val activity: BaseActivity<*>): g_2 {
    override fun a(code: Int, result: String) {
        LogUtils.log("ShanYan getOneKeyLoginStatus code = $code result$result")
        when(code) {
            1011-> {
                // Exit only when this code arrives twice within 2 seconds
                val currentTimeMillis = System.currentTimeMillis()
                // Example: a first 1011 at 10,000 ms stores 10,000. A second one at 11,500 gives a
                // gap of 1,500, under 2,000, so the app exits. At 12,500 instead, the gap is
                // 2,500, so it shows the toast again and stores the new time.
                if (currentTimeMillis - LoginActivity.getUserId() < 2000) {
                    LogUtils.logWithTag("fu_fu", "-finish---")
                    activity.finish()
                    a_2.b().a()
                    ActivityStack.getInstance().finishAll()
                    ActivityUtils.exitApp()
                } else {
                    ToastUtils.show("再按一次退出应用程序")
                    LoginActivity.setUserId(currentTimeMillis)
                }
            }
            else -> {
                OneKeyLoginPresenter.getInstance().checkPrivacyThenHandle(
                    activity.activityContext, 1, code, result
                )
            }
        }

    }

}
