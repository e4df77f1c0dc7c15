/*
 * Each click starts a speed match through a new SpeedMatchDispatcher with the fixed argument 2,
 * whichever view was clicked.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.cybetra.yami.ui.speedmatch.utils.SpeedMatchDispatcher

/**
 * Video speed match from the closed-room page.
 */
class VideoSpeedMatchClickListener(private val fragment: ChatRoomAudienceFinishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SpeedMatchDispatcher().startSpeedMatch(2)
    }
}
