/*
 * The presenter requests a code for a phone number; the view shows phone errors.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView

interface BindPhoneContract {

    interface Presenter {
        fun requestCode(phone: String?)
    }

    interface View : BaseView {
        fun showPhoneError(message: String?)
    }
}
