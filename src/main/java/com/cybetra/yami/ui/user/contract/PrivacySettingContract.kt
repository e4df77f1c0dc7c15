/*
 * The presenter loads privacy settings and saves them as two Int values; the view shows the
 * privacy level and defender visibility, which may be null.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean

interface PrivacySettingContract {

    interface Presenter {
        fun loadPrivacySettings()

        fun updatePrivacy(
            privatePassword: Int,
            defenderVisible: Int
        )
    }

    interface View : BaseView {
        fun showPrivacyLevel(level: Int)

        fun showDefenderVisible(bean: DefenderVisibleBean?)
    }
}
