/*
 * Callbacks for a user card: the loaded card, which may be null, and the results of kick, seat,
 * voice and speak actions.
 */
package com.cybetra.yami.ui.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.chatroom.bean.CRUserCardBean

interface CRUserInfoContract {
    interface View : BaseView {
        fun onCRUserCardSuccess(bean: CRUserCardBean?)
        fun liveKickSuccess()
        fun liveMicSeat()
        fun liveMicVoiceSuccess()
        fun liveSpeakSuccess()
    }
}
