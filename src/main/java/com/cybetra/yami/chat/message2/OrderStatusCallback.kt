package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.http.HttpCallback
import com.quatatec.lib_component_common.util.ToastUtils

/**
 * Result of checking the call order; a refused order ends the call screen.
 */
internal class OrderStatusCallback(private val presenter: VideoCallPresenter, private val isPay: Boolean) : HttpCallback<Any?>() {

    override fun onFailure(message: String) {
        ToastUtils.showToast(message)
        presenter.activity?.finish()
    }
}
