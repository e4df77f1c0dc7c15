package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import com.quatatec.lib_component_common.util.ToastUtils

/**
 * The order detail of the call being joined: the room is entered with it.
 */
internal class OrderDetailCallback(private val presenter: VideoCallPresenter) : HttpCallback<MakePhoneCallBean?>() {

    override fun onSuccess(bean: MakePhoneCallBean?) {
        super.onSuccess(bean)
        if (bean != null) {
            presenter.callBean = bean
        }
        presenter.cancelCallRequest(presenter.callType, presenter.callBean)
    }

    override fun onFailure(message: String) {
        ToastUtils.showToast(message)
        presenter.activity?.finish()
    }
}
