package com.cybetra.yami.ui.user.fragment.dialog.sign

/**
 * Told when the daily check-in step is over (shown, skipped or failed).
 */
interface CheckInCallback {
    fun onComplete()
}
