/*
 * Opens EditUserInfoActivity on tap without reporting the click, unlike EditTrackClickListener.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.ui.user.activity.EditUserInfoActivity

internal class EditInfoClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.openActivity(EditUserInfoActivity::class.java)
    }
}
