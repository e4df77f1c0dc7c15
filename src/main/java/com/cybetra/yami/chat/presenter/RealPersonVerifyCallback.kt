/*
 * Applies the face-verification reply. A result of 1 marks and saves the cached user as verified
 * before the view hears of it. Any non-null result is forwarded, and a null payload shows a fixed
 * failure toast.
 */
package com.cybetra.yami.chat.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.VoiceUtils
import com.cybetra.yami.ui.home.bean.VerifyFaceBean
import com.cybetra.yami.ui.user.bean.User

/**
 * 真人认证桥梁
 */
class RealPersonVerifyCallback(private val presenter: RealPersonVerifyPresenter) : HttpCallback<VerifyFaceBean?>(){
    /**
     * Does not call super, so the base error handling is replaced by a toast.
     */
    override fun onError(message: String) {
        ToastUtils.showToast(message ?: "")
    }

    override fun onStart() {}

    override fun onSuccess(bean: VerifyFaceBean?) {
        super.onSuccess(bean)
        if (bean != null) {
            if (bean.result == 1) {
                val user: User? = VoiceUtils.getCurrentUser()
                if (user != null) {
                    user.realPersonStatus = 1
                    VoiceUtils.saveUser(user)
                }
            }
            presenter.view?.showBridgeResult(bean.result)
        } else {
            ToastUtils.showToast("认证失败,请重新认证")
        }
    }
}
