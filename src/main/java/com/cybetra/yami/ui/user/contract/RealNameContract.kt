/*
 * The presenter submits a real name and ID card; the view gets a result code and message, the
 * submitted name and ID card passed back, and a leftTimes count.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView

interface RealNameContract {

    interface Presenter {
        fun submitRealName(
            realName: String,
            idCard: String
        )
    }

    interface View : BaseView {
        fun showVerifyResult(
            code: Int,
            message: String?,
            realName: String,
            idCard: String,
            leftTimes: Long
        )
    }
}
