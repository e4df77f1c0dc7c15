/*
 * Whatever the request returns, completion shows the call-rejected toast and finishes the
 * activity. Success does nothing, and a failure is only logged.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

class VideoCallRejectedCallback(private val presenter: VideoCallPresenter) : HttpCallback<MakePhoneCallBean>() {
    override fun onSuccess(t: MakePhoneCallBean?) {

    }

    override fun onFailure(message: String) {
        LogUtils.error(message)
    }

    override fun onComplete() {
        super.onComplete()
        // context and activity may be null. With a null activity, finish is skipped.
        ToastUtils.showToast(presenter.context?.getString(R.string.call_rejected))
        presenter.activity?.finish()
    }

}
