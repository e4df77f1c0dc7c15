/*
 * Declares view callbacks for the account security screen, showing security level, phone binding
 * status and real name info; the Presenter declares no methods.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.BindPhoneStatusBean
import com.cybetra.yami.ui.user.bean.RealNameInfoBean

interface AccountSecurityContract {

    interface Presenter

    interface View : BaseView {
        fun showSecurityLevel(level: Int)

        fun showBindPhoneStatus(status: BindPhoneStatusBean?)

        fun showRealNameInfo(info: RealNameInfoBean)
    }
}
