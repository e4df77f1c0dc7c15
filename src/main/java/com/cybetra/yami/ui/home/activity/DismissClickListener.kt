/*
 * Calls callGoP2pChat with false on each tap, matching CancelClickListener.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View

internal class DismissClickListener(private val activity: PersonalHomePageActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        PersonalHomePageActivity.callGoP2pChat(activity, false)
    }
}
