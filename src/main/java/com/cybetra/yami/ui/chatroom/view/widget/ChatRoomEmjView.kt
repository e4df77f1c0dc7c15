/*
 * Emoji panel for the chat room: it inflates its layout, reads the emoji list from EmojiManager
 * and pages it in viewPager_emoji through an EmojiFragmentAdapter. setEditText links emoji
 * selection to an input field through that adapter, so it only has an effect after init has
 * created the adapter.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Sa
import com.garrolia.pick.im.emoji.EmojiManager
import com.tmall.ultraviewpager.UltraViewPager
import com.cybetra.yami.R
import com.cybetra.yami.ui.msg.plugins.emoji.EmojiFragmentAdapter
import kotlinx.android.synthetic.main.widget_chat_room_emoji.view.*

/**
 * description : 聊天室表情视图
 *
 */
class ChatRoomEmjView(context: Context, height: Int) : FrameLayout(context) {

    private var adapter: EmojiFragmentAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_room_emoji, this)

        var list = EmojiManager.getEmojis()
        // On first use the list is empty, so the manager is initialized with the application
        // context and the list is read again; if it is still empty, the adapter gets an empty
        // list.
        if (list.isEmpty()) {
            EmojiManager.init(context.applicationContext)
            list = EmojiManager.getEmojis()
        }

        viewPager_emoji.setAutoMeasureHeight(true)
        adapter = EmojiFragmentAdapter(context, list)
        viewPager_emoji.adapter = adapter
        // This chain sets up the pager's decoration: horizontal orientation, two colors, a radius,
        // a bottom margin and bottom-center gravity, then builds it.
        viewPager_emoji.e()
                .e(Sa.a(10f))
                .setMargin(0, 0, 0, Sa.a(16f))
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .b(ContextCompat.getColor(context, R.color.color_262626))
                .f(ContextCompat.getColor(context, R.color.color_AEB0B3))
                .setRadius(Sa.a(3f))
                .d(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .build()
    }

    fun setEditText(editText: EditText?) {
        // Each call replaces the selection listener with a new one for the given field; a null
        // field is passed on as is.
        adapter?.setEmoJiSelectListener(EmojiSelectListener(editText))
    }


}
