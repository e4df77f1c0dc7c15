package com.cybetra.yami.ui.msg.contract

import com.cybetra.yami.common.base.BaseView

/**
 * The "join a family" nudge.
 */
interface GuideJoinFamilyContract {
    interface View : BaseView {
        fun addFamilySuccess()
    }
}
