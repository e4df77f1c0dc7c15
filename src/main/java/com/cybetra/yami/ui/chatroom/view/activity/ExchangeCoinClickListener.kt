package com.cybetra.yami.ui.chatroom.view.activity

import android.view.View

/**
 * The submit button of the create-room form.
 */
class ExchangeCoinClickListener(private val activity: CreateChatRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.start()
    }
}
