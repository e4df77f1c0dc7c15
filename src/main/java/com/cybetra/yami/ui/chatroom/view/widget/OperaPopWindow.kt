/*
 * A popup menu of text items built in code. Report is always there, and isHost 1 adds three more
 * items whose labels follow the current mic and speak states. A tap dismisses the popup and passes
 * the item's code to onSelect.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The report/manage menu of the user card: 0 report, 1 mic on/off, 2 mute/unmute, 3 kick (the
 * manage items only for a host).
 */
class OperaPopWindow(context: Context?, isHost: Int, isVoice: Int, banSpeak: Int, private val onSelect: (Int?) -> Unit) : PopupWindow(context) {

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        addItem(layout, "举报", 0)
        if (isHost == 1) {
            // isVoice 1 picks the first label and any other value the second; for banSpeak below,
            // it is 2 that picks the first.
            addItem(layout, if (isVoice == 1) "闭麦" else "开麦", 1)
            addItem(layout, if (banSpeak == 2) "禁言" else "解禁", 2)
            addItem(layout, "踢出", 3)
        }
        contentView = layout
        // Outside touches and focus let the popup close on a tap elsewhere or the back key.
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun addItem(layout: LinearLayout, text: String, code: Int) {
        val item = TextView(layout.context)
        item.text = text
        item.setPadding(30, 20, 30, 20)
        item.setOnClickListener {
            dismiss()
            onSelect(code)
        }
        layout.addView(item)
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
