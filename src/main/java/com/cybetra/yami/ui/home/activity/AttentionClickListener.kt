/*
 * Handles a tap that closes the page's bottom dialog and sends logged-out users to login. Only
 * when the displayed user's isAttention is 1 does it call requestFollow with 2.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.common.utils.UserSession

internal class AttentionClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The dialog is dismissed before the login check, so it closes even when login is
        // required.
        PersonalHomePageActivity.getBottomDialog(activity)?.dismiss()
        if (!UserSession.isLoggedIn()) {
            activity.gotoLogin()
            return
        }

        val targetUser = PersonalHomePageActivity.getTargetUser(activity)
        if (targetUser?.isAttention == 1) {
            activity.presenter.requestFollow(PersonalHomePageActivity.getTargetUser(activity)?.customerId ?: "", 2)
        }
    }
}
