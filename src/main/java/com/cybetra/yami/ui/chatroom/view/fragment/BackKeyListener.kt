/*
 * Closes the input sheet on back.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The back key closes the input sheet.
 */
class BackKeyListener(private val fragment: BaseFloatInputFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acting only on ACTION_UP gives one dismissal per press, and returning true stops the
        // dialog's own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            fragment.dismissAllowingStateLoss()
            return true
        }
        return false
    }
}
