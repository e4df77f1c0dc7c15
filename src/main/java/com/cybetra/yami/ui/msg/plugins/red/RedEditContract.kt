/*
 * Callbacks of the send request: the created packet on success, and the server message and code on
 * failure.
 */
package com.cybetra.yami.ui.msg.plugins.red

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.SendRedPacketBean

/**
 * Sending a red packet (RedEditDialogFragment).
 */
interface RedEditContract {
    interface View : BaseView {
        fun sendRedPackage(bean: SendRedPacketBean)
        fun sendRedFail(message: String?, code: Int)
    }
}
