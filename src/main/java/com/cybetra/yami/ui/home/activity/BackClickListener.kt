/*
 * Handles the back tap by reporting it with track params built from 1, then finishing the
 * activity.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

internal class BackClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        PersonalHomePageActivity.callTrackClick(
            activity, "back_user_detail_page_click", "个人主页返回点击",
            PersonalHomePageActivity.callBuildTrackParams(activity, 1)
        )
        activity.finish()
    }
}
