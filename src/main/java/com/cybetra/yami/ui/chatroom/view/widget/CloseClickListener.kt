/*
 * A click dismisses the given dialog and does nothing else; no room is opened.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Closes the guide dialog.
 */
class CloseClickListener(private val dialog: Dialog, private val roomId: String, private val widget: ChatRoomTabGuideWidget, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
