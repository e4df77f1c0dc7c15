/*
 * Branches on the activity's callType when a call control is clicked. The values 0 and 1 each make
 * a single presenter call. Any other value shows the gift and fragment views and then starts the
 * presenter countdown.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View
import android.widget.FrameLayout

import com.cybetra.yami.R

internal class CallControlClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (activity.callType) {
            0 -> {
                activity.mPresenter?.notifyRemoteState(3)
            }
            1 -> {
                activity.mPresenter?.handleCallInvite(activity.callBean)
            }
            else -> {
                activity.findViewById<FrameLayout>(R.id.fl_gift)?.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.view_fragment)?.visibility = View.VISIBLE
                activity.mPresenter?.startCountdown()
            }
        }
    }
}
