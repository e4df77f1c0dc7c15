package com.cybetra.yami.ui.user.activity

import com.quatatec.lib_component_common.util.ToastUtils

/**
 * Runnable that shows a real-name verification success toast when run.
 */
internal object ShowRealNameSuccessTask : Runnable {
    override fun run() {
        ToastUtils.showToast("认证成功")
    }
}
