/*
 * Callbacks for the daily check-in result.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.CheckInResultBean

/**
 * Daily check-in dialogs.
 */
interface SignInContract {

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it uses.
     */
    interface View : BaseView {
        fun showCheckInSuccessDialog(checkInResultBean: CheckInResultBean?) {}

        fun submitCheckInDataFailure(message: String?, code: Int) {}
    }
}
