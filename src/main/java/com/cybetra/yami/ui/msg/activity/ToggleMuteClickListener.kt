/*
 * Click handler that only calls the activity's closeOtherAllView.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

internal class ToggleMuteClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.closeOtherAllView()
    }
}
