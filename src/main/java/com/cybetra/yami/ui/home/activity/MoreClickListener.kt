/*
 * On tap, reports the more-button event with no extra params, then shows the page's more dialog
 * through callShowMoreDialog.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

/**
 * ClickListener 点击事件回调
 */
internal class MoreClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        PersonalHomePageActivity.callTrackClick(
            activity, "more_user_detail_page_click", "个人主页更多点击", null
        )
        PersonalHomePageActivity.callShowMoreDialog(activity)
    }
}
