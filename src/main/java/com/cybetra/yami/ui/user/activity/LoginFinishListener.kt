/*
 * The phone-login request finishes the login activity and then calls a_2.b().a(). The QQ login
 * request does nothing.
 */
package com.cybetra.yami.ui.user.activity

import com.chuanglan.shanyan_sdk.a_2
import com.cybetra.yami.common.utils.LogUtils

class LoginFinishListener(private val activity: LoginActivity): OneKeyLoginPresenter.LoginActionCallback {
    override fun onPhoneLoginRequested() {
        LogUtils.logWithTag("fu_fu","-finish---" )
        activity.finish()
        a_2.b().a()

    }

    override fun onQqLoginRequested() {

    }

}
