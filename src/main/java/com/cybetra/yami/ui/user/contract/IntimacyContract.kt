/*
 * The presenter loads intimacy levels for a user and checks or upgrades a level by id; the view
 * lists them and updates one level.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.IntimacyBean

interface IntimacyContract {

    interface Presenter {
        fun loadIntimacy(userId: Int)

        fun upgradeIntimacy(lvId: Int)

        fun checkIntimacy(lvId: Int)
    }

    interface View : BaseView {
        fun showIntimacyList(list: List<IntimacyBean>)

        fun update(lvId: Int)
    }
}
