/*
 * A vertical list whose jumps to the last row are gated by the autoScroll flag, which starts on;
 * turning it back on catches up at once.
 */
package com.cybetra.yami.ui.chatroom.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The room's message list; with auto scroll on, each new row scrolls into view.
 */
class ChatRoomMessageRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var autoScroll = true

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
        if (autoScroll) {
            scrollToBottom()
        }
    }

    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        // With no adapter or no rows the count is 0 and nothing moves; with 5 rows it jumps to
        // position 4.
        if (autoScroll && count > 0) {
            scrollToPosition(count - 1)
        }
    }
}
