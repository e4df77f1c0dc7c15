/*
 * The presenter verifies a phone with a code and token; the view only learns success or failure.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView

interface VerifyPhoneContract {

    interface Presenter {
        fun verifyPhone(
            phone: String,
            code: String,
            token: String
        )
    }

    interface View : BaseView {
        fun onVerifyResult(success: Boolean)
    }
}
