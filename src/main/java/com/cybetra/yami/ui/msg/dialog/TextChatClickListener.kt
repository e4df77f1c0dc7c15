/*
 * Dismisses the voice-call intimacy dialog on a text-chat tap; no confirm listener is called.
 */
package com.cybetra.yami.ui.msg.dialog

import android.view.View

class TextChatClickListener(private val dialog: VoiceCallIntimacyLevelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
