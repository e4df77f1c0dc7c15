package com.cybetra.yami.ui.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView

interface InviteUpMicSeatContract {
    interface View : BaseView {
        /** index: the seat taken, when accepted */
        fun onArgeeInviteSuccess(isAgree: Boolean, index: Int?)
        fun onArgeeInviteError(code: Int)
    }
}
