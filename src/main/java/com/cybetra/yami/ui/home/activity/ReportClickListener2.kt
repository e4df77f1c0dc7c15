/*
 * On tap, asks the presenter to load the defender list for the displayed user, passing a null id
 * when none is set.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

internal class ReportClickListener2(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val targetUser = PersonalHomePageActivity.getTargetUser(activity)
        activity.presenter.loadDefenderList(targetUser?.customerId)
    }
}
