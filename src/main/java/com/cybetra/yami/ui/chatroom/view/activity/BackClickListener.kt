package com.cybetra.yami.ui.chatroom.view.activity

import android.app.Activity
import android.view.View

/**
 * The toolbar back button closes the screen.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
