/*
 * Bridges AudioPlayer state callbacks to a VoicePlayView and an optional PlayStateListener. Start
 * runs the view's animation and countdown, and stop restores the idle image; pause and resume keep
 * the base class's empty bodies.
 */
package com.cybetra.yami.common.utils.audio;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerCallbackAdapter extends AudioPlayer.PlayerCallbacks {
    final VoicePlayView         audioView;
    final AudioPlayer.PlayStateListener listener;

    PlayerCallbackAdapter(VoicePlayView audioView, AudioPlayer.PlayStateListener listener) {
        this.audioView = audioView;
        this.listener = listener;
    }

    @Override
    public void onStart2(PLMediaPlayer mediaPlayer) {
        audioView.startAnimation(audioView.imageView);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop2(PLMediaPlayer mediaPlayer) {
        audioView.stopAnimation(audioView.idleImageResId);
        if (listener != null) {
            listener.onStop();
        }
    }
}
