package com.cybetra.yami.ui.msg.dialog

import android.view.View

/**
 * Dismisses the dialog without calling the confirm listener.
 */
class CloseClickListener(private val dialog: VoiceCallIntimacyLevelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
