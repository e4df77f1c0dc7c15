/*
 * Report menu click handler: it closes the bottom dialog, sends logged-out users to login, and
 * otherwise opens the report screen for the target user.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.common.listener.ThrottledClickListener
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.user.activity.ReportActivity

class ReportClickListener(private val activity:PersonalHomePageActivity):ThrottledClickListener(){
    override fun onViewClicked(v: View) {
        activity.bottomDialog?.dismiss()
        if (!UserSession.isLoggedIn) {
            activity.gotoLogin()
            return
        }
        // When targetUser is null, nothing opens after the dialog closes.
        activity.targetUser?.let {
            ReportActivity.start(activity.mContext, "${it.customerId}", "1")
        }
    }
}
