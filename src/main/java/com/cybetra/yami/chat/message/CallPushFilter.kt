package com.cybetra.yami.chat.message

import com.blankj.utilcode.util.f_2
import com.garrolia.pick.im.model.push.SystemPushEntity
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

object CallPushFilter {
    /**
     * The push is handled only when f_2.q() returns true.
     */
    fun canHandlePush(info: SystemPushEntity<MakePhoneCallBean?>): Boolean {
        if (f_2.q()) {
            return true
        }
        return false
    }
}
