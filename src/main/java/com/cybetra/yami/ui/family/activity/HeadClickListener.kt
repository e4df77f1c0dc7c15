package com.cybetra.yami.ui.family.activity

import android.app.Activity
import android.view.View

/**
 * The "所有人" header row: returns OK without a single member, meaning everyone.
 */
internal class HeadClickListener(private val activity: FamilyMemberSelectActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
