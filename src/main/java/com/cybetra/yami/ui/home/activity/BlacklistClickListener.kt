/*
 * Toggles the blacklist for the displayed user. Logged-out users go to login. A blacklist value of
 * 0 opens the block dialog; any other value asks the presenter to update defend status with 2.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.common.utils.UserSession

internal class BlacklistClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (!UserSession.isLoggedIn()) {
            activity.gotoLogin()
            return
        }
        val targetUser = PersonalHomePageActivity.getTargetUser(activity)
        // A missing user counts as 0, so it leads to the block dialog.
        val blacklist = targetUser?.blacklist ?: 0
        if (blacklist == 0) {
            // 拉黑
            PersonalHomePageActivity.callShowBlackOutDialog(activity)
        } else {
            // 解除拉黑
            val customerId = PersonalHomePageActivity.getTargetUser(activity)?.customerId
            activity.presenter.updateDefendStatus(customerId, 2)
        }
    }
}
