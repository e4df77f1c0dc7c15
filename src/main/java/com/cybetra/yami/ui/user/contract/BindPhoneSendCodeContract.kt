/*
 * The presenter checks a phone number and sends it with a verification code; the view starts a
 * countdown or shows a send error.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView

interface BindPhoneSendCodeContract {

    interface Presenter {
        fun checkPhone(number: String?)

        fun sendCode(
            phone: String?,
            verificationCode: String?
        )
    }

    interface View : BaseView {
        fun showCountdown()

        fun showSendCodeError(message: String?)
    }
}
