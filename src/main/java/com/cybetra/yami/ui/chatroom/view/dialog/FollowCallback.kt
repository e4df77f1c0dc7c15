package com.cybetra.yami.ui.chatroom.view.dialog

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.ui.chatroom.presenter.AddFollowCallback

/**
 * Follow from the room prompt: a toast says how it went.
 */
class FollowCallback : AddFollowCallback {
    override fun onAddFollowSuccess(result: String?) {
        ToastUtils.showToast("您已关注TA")
    }

    override fun onAddFollowFailed(errMsg: String?) {
        ToastUtils.showToast(errMsg)
    }
}
