package com.cybetra.yami.ui.chatroom.view.widget

import android.view.View

/**
 * Hides the guide bubble after its time is up.
 */
class GuideDismissRunnable(private val widget: ChatRoomTabGuideWidget) : Runnable {
    override fun run() {
        widget.visibility = View.GONE
    }
}
