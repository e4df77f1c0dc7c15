/*
 * Reports the edit tap with no extra params, then opens EditUserInfoActivity.
 * EditInfoClickListener opens the same screen without the report.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity

internal class EditTrackClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        PersonalHomePageActivity.callTrackClick(
            activity, "edit_user_detail_page_click", "个人主页编辑点击", null
        )
        activity.openActivity(EditUserInfoActivity::class.java)
    }
}
