/*
 * The presenter declares no methods; the view only shows an earnings error message.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView

interface MyEarningsContract {

    interface Presenter {
    }

    interface View : BaseView {
        fun showEarningsError(message: String?)
    }
}
