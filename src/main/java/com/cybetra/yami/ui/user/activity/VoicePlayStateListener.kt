/*
 * Audio playback listener that resets the play icon to its start image when playback stops;
 * starting playback changes nothing here.
 */
package com.cybetra.yami.ui.user.activity

import android.widget.ImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.audio.AudioPlayer

class VoicePlayStateListener(private val activity: EditUserInfoActivity) : AudioPlayer.PlayStateListener {
    override fun onStart() {

    }

    override fun onStop() {
        activity.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_voice_play_start)
    }
}
