package com.cybetra.yami.ui.msg.dialog

import android.view.View
import android.widget.EditText
import com.cybetra.yami.R

/**
 * Confirm on a dialog: the intimacy-lock dialog calls its confirm listener and stays open; the
 * text-input dialog hands its content to its callback and closes.
 */
class ConfirmClickListener(private val confirm: () -> Unit) : View.OnClickListener {
    constructor(dialog: VoiceCallIntimacyLevelDialog) : this({ dialog.confirmListener?.onConfirm() })

    constructor(dialog: EditMeumDialog) : this({
        dialog.callBack?.onConfirmButtonClick(dialog.findViewById<EditText>(R.id.et_content)?.text?.toString() ?: "")
        dialog.dismiss()
    })

    override fun onClick(v: View?) {
        confirm()
    }
}
