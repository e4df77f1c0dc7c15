/*
 * Each tap creates a new SpeedMatchDispatcher and calls startSpeedMatch with 1.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.cybetra.yami.ui.speedmatch.utils.SpeedMatchDispatcher

/**
 * Voice speed match from the closed-room page.
 */
class AudioSpeedMatchClickListener(private val fragment: ChatRoomAudienceFinishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SpeedMatchDispatcher().startSpeedMatch(1)
    }
}
