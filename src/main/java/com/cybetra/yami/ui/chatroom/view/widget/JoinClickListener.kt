/*
 * A click dismisses the given dialog and then starts the chat room activity from the held
 * activity. The activity gets a new join bean that carries only the room id.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity

/**
 * "Join" on the guide dialog: closes it and opens the room.
 */
class JoinClickListener(private val roomId: String, private val dialog: Dialog, private val widget: ChatRoomTabGuideWidget, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        ChatRoomActivity.start(activity, JoinRoomInfoBean().apply { this.roomId = this@JoinClickListener.roomId })
    }
}
