/*
 * Trims the notice after each edit so at most 100 characters remain.
 */
package com.cybetra.yami.ui.chatroom.view.activity

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the room notice within 100 characters.
 */
class GroupNoticeTextWatcher(private val activity: CreateChatRoomActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Pasting up to 130 characters deletes the last 30; the delete re-enters here at length
        // 100 and stops.
        if (s != null && s.length > 100) {
            s.delete(100, s.length)
        }
    }
}
