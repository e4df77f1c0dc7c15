/*
 * Click handler that passes 7 to the presenter's notifyRemoteState.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

internal class EndCallClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mPresenter?.notifyRemoteState(7)
    }
}
