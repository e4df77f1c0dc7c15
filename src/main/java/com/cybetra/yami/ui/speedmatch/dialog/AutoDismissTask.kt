package com.cybetra.yami.ui.speedmatch.dialog

/**
 * Closes the recommendation pop-up when its time is up.
 */
class AutoDismissTask(private val dialog: RecommendSpeedMatchDialog) : Runnable {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}
