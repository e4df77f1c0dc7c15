package com.cybetra.yami.ui.chatroom.view.widget

import android.view.KeyEvent
import android.widget.EditText
import com.garrolia.pick.im.emoji.Emoji
import com.cybetra.yami.ui.msg.plugins.emoji.EmojiFragmentAdapter

/**
 * A tapped emoji goes into the room input at the cursor; the delete key removes one character.
 */
class EmojiSelectListener(private val editText: EditText?) : EmojiFragmentAdapter.OnEmojiSelectListener {
    override fun onEmojiSelected(emoji: Emoji) {
        val input = editText ?: return
        val start = input.selectionStart.coerceAtLeast(0)
        input.text.insert(start, emoji.text)
    }

    override fun onDeleteClick() {
        editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }
}
