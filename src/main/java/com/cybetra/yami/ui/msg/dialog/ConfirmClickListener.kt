package com.cybetra.yami.ui.msg.dialog

import android.view.View

/**
 * Calls the confirm listener if one is set, and leaves the dialog open.
 */
class ConfirmClickListener(private val dialog: VoiceCallIntimacyLevelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.confirmListener?.onConfirm()
    }
}
