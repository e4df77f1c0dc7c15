package com.cybetra.yami.ui.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView

/**
 * The room's top menu (fold, leave, close) talks to no server.
 */
interface CRHeadSetContract {
    interface View : BaseView
}
