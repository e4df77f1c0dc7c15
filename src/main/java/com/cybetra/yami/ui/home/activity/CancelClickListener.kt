/*
 * Tapping this calls callGoP2pChat with false, the same call DismissClickListener makes.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

internal class CancelClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        PersonalHomePageActivity.callGoP2pChat(activity, false)
    }
}
