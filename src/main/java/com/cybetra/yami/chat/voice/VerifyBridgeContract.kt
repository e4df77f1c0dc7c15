/*
 * Pairs an empty presenter with a view that receives a nullable bridge result code.
 */
package com.cybetra.yami.chat.voice

import com.cybetra.yami.common.base.BaseView

interface VerifyBridgeContract {

    interface View : BaseView {
        fun showBridgeResult(code: Int?)
    }

    interface Presenter {
    }
}
