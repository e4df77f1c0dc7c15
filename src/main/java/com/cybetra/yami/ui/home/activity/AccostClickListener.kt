/*
 * Handles taps on the personal home page's accost button: it reports the tap, then asks the
 * presenter to start a chat with the displayed user, using an empty id when none is set.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

internal class AccostClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        PersonalHomePageActivity.callTrackClick(
            activity,
            "accost_chat_user_detail_page_button_click",
            "个人主页搭讪按钮点击",
            PersonalHomePageActivity.callBuildTrackParams(
                activity, 2
            )
        )
        // The report above runs first, so taps dropped by this 500 ms throttle are still reported.
        if (ClickThrottle.isFastClickWithin(500L)) {
            return
        }

        val targetUser = PersonalHomePageActivity.getTargetUser(activity)
        activity.presenter.requestChatUp(
            targetUser?.customerId ?: "",
            PersonalHomePageActivity.getPageName(activity)
        )
    }
}
