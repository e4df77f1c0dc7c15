/*
 * A click asks the presenter to load the defender list for the page owner's customerId, which may
 * be null.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

internal class PersonalInfoClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener   {
    override fun onClick(v: View?) {
            activity.presenter.loadDefenderList(activity.targetUser?.customerId)
    }

}
