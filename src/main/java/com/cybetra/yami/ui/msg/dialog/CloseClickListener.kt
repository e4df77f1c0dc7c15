package com.cybetra.yami.ui.msg.dialog

import android.view.View

/**
 * Dismisses the dialog without calling any confirm listener.
 */
class CloseClickListener(private val close: () -> Unit) : View.OnClickListener {
    constructor(dialog: VoiceCallIntimacyLevelDialog) : this({ dialog.dismiss() })

    constructor(dialog: GuideJoinFamilyDialog) : this({ dialog.dismiss() })

    override fun onClick(v: View?) {
        close()
    }
}
