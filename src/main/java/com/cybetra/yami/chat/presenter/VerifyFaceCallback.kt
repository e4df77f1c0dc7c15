/*
 * Forwards the face-verification result to the certification view. Any exception the view throws
 * is logged instead of escaping the callback, and errors become a toast.
 */
package com.cybetra.yami.chat.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.home.bean.VerifyFaceBean

class VerifyFaceCallback(private val presenter: UserCertifyPresenter) : HttpCallback<VerifyFaceBean?>(){
    override fun onError(message: String) {
        ToastUtils.showToast(message)
    }

    override fun onSuccess(bean: VerifyFaceBean?) {
        super.onSuccess(bean)
        try {
            presenter.view?.showVerifyFace(bean)
        } catch (e: Exception) {
            LogUtils.logError(e.message)
        }
    }
}
