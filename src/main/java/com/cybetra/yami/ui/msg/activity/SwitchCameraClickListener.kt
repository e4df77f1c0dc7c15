/*
 * Click handler that passes 4 to the presenter's notifyRemoteState.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

internal class SwitchCameraClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mPresenter?.notifyRemoteState(4)
    }
}
