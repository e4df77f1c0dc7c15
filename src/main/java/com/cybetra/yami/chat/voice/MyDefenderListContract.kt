/*
 * Pairs a presenter that requests defenders by customer id and page number with a view given the
 * page number and a nullable DefenderBean.
 */
package com.cybetra.yami.chat.voice

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.DefenderBean

interface MyDefenderListContract {

    interface View : BaseView {
        fun showDefender(pageNum: Int,defender: DefenderBean?)
    }

    interface Presenter {
        fun requestDefender(customerId: String?, pageNum: Int)
    }
}
