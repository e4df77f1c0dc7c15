/*
 * Animates a connecting label by cycling zero to three trailing dots. Each handled message
 * advances the count, updates the text and schedules the next message 300 ms later.
 */
package com.cybetra.yami.ui.msg.widget

import android.os.Handler
import android.os.Message

class ConnectingTextHandler(private val view: MsgStautsTextView) : Handler() {
    override fun handleMessage(message: Message?) {
        super.handleMessage(message)
        view.dotCount += 1
        // Wraps after three dots, so the count runs 0, 1, 2, 3, 0, and so on.
        if (view.dotCount > 3) {
            view.dotCount = 0
        }
        when (view.dotCount) {
            0 -> view.setText("连接中")
            1 -> view.setText("连接中.")
            2 -> view.setText("连接中..")
            3 -> view.setText("连接中...")
            else -> {}
        }
        // Re-posts itself, so this method has no stop condition.
        sendEmptyMessageDelayed(1, 300)
    }
}
