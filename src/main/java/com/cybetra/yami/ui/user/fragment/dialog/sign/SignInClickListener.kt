/*
 * Forwards the check-in tap to submitCheckIn, with no throttling or state of its own.
 */
package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.view.View

/**
 * "去签到": checks in today's day.
 */
class SignInClickListener(private val fragment: CheckInDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.submitCheckIn()
    }
}
