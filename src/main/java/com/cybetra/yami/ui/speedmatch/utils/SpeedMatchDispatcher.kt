/*
 * Holds at most one rules dialog. startSpeedMatch dismisses any earlier dialog and shows a new one
 * on the top activity. The dialog's confirm callback dismisses it and opens the matching screen
 * with the chosen type.
 */
package com.cybetra.yami.ui.speedmatch.utils

import android.content.Intent
import com.cybetra.yami.ui.app.ActivityStack
import com.cybetra.yami.ui.speedmatch.activity.SpeedMatchMainActivity
import com.cybetra.yami.ui.speedmatch.dialog.SpeedMatchConventionDialog

/**
 * Starts speed matching from the screen on top: the rules dialog first, then SpeedMatchMainActivity.
 * matchType 1 is voice, 2 video.
 */
class SpeedMatchDispatcher {

    private var conventionDialog: SpeedMatchConventionDialog? = null

    fun startSpeedMatch(matchType: Int = 2) {
        // When no activity is on top, nothing happens and any dialog already shown stays open.
        val activity = ActivityStack.getInstance().topActivity ?: return
        release()
        val dialog = SpeedMatchConventionDialog(matchType) {
            // The reference is cleared before the new screen opens, so a later release has no
            // stale dialog to dismiss.
            release()
            val intent = Intent(activity, SpeedMatchMainActivity::class.java)
            intent.putExtra(SpeedMatchMainActivity.MATCH_TYPE, matchType)
            activity.startActivity(intent)
        }
        conventionDialog = dialog
        dialog.show(activity.supportFragmentManager, "SpeedMatchConventionDialog")
    }

    fun release() {
        conventionDialog?.dismissAllowingStateLoss()
        conventionDialog = null
    }
}
