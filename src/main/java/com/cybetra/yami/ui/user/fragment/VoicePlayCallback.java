package com.cybetra.yami.ui.user.fragment;

import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * A row's voice signature has started: the row is marked playing and its time counts down to zero.
 */
class VoicePlayCallback implements MediaPlayer.OnPreparedListener {
    final VoicerListFragment fragment;
    final int position;
    final TextView tvSoundTime;

    VoicePlayCallback(VoicerListFragment fragment, int position, TextView tvSoundTime) {
        this.fragment = fragment;
        this.position = position;
        this.tvSoundTime = tvSoundTime;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        fragment.playingPosition = position;
        fragment.startCountdown(Math.max(1, player.getDuration() / 1000), tvSoundTime);
    }
}
