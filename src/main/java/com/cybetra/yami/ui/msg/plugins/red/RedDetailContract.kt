package com.cybetra.yami.ui.msg.plugins.red

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.OpenRedPacketBean

/**
 * A red packet and its claims (RedDetailDialogFragment); null when the request failed.
 */
interface RedDetailContract {
    interface View : BaseView {
        fun setData(bean: OpenRedPacketBean?)
    }
}
