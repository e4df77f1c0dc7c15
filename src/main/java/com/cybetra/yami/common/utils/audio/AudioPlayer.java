/*
 * Plays one audio path at a time through a single shared PLMediaPlayer, which is created lazily
 * and then reused across calls. startPlayback installs prepared and completion listeners, then
 * hands the path to the player. Once the player is prepared, audio routing is chosen from the
 * speakerphone flag and the caller's PlayerCallbacks become current. pause, resume and stop
 * forward to the player and report through dispatchState, which notifies the current callbacks and
 * posts an ON_MUTE_STREAM_VOICE event. Callbacks are dropped on each stop dispatch, so a caller
 * hears about its playback only from prepare until the next stop or completion.
 */
package com.cybetra.yami.common.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.a_2;
import com.pili.pldroid.player.e_2;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.ui.app.App;

public class AudioPlayer {

    /**
     * Created lazily in getInstance; the constructor is public, so separate instances can still be
     * made directly.
     */
    private static AudioPlayer instance;
    /**
     * Read only in the prepared callback, so changing it affects the next playback, not one
     * already routed.
     */
    private        boolean     speakerphone = true;
    /**
     * State codes used only by dispatchState; as final fields with constant initializers they are
     * compile-time constants and can serve as switch case labels.
     */
    private final  int         stateStart   = 1;
    private final  int         stateResume  = 2;
    private final  int         statePause   = 3;
    private final  int         stateStop    = 4;
    private PLMediaPlayer mediaPlayer;
    private a_2 playerOptions;
    /**
     * Current playback's listener; set only in the prepared callback and cleared by a stop
     * dispatch, and while it is null dispatchState sends nothing.
     */
    private PlayerCallbacks callbacks;
    private AudioManager    audioManager;
    private String          currentPath;
    /**
     * True between a pause that interrupted playback (s() was true) and the following resume or
     * stop, which lets stop act on a paused player.
     */
    private boolean         wasPlaying;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                instance = new AudioPlayer();
            }
        }
        return instance;
    }

    public AudioPlayer() {}

    public void play(String url, e_2 completionListener) {
        // Passes a fresh PlayerCallbacks with empty bodies, so state changes still produce the
        // event-bus posts but no view updates.
        startPlayback(url, completionListener, new PlayerCallbacks());
    }

    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.g();
        }
        // Returns 0 before the first playback and after release.
        return 0;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.s();
    }

    public boolean isSpeakerphone() {
        return speakerphone;
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.s()) {
            mediaPlayer.t();
            wasPlaying = true;
        }
        // Dispatched even when nothing was paused, so listeners and the mute event fire on every
        // call.
        dispatchState(statePause);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.v();
            // Nulling the field makes the next startPlayback build a new player with fresh
            // options.
            mediaPlayer = null;
        }
    }

    public void resume() {
        if (mediaPlayer != null && wasPlaying) {
            mediaPlayer.w();
            wasPlaying = false;
        }
        dispatchState(stateResume);
    }

    public void stop() {
        // Also stops a paused player, tracked by wasPlaying; the mode is reset because
        // non-speakerphone playback switches it to in-communication.
        if (mediaPlayer != null && (mediaPlayer.s() || wasPlaying)) {
            mediaPlayer.x();
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        wasPlaying = false;
        dispatchState(stateStop);
    }

    public void startPlayback(String absolutePath, final e_2 completionListener, final PlayerCallbacks callbacks) {
        // Set before anything can fail, so getCurrentPath reports the last requested path even
        // when setup throws.
        currentPath = absolutePath;
        Log.d("FILE_PATH", "playAudio: " + currentPath);
        try {
            if (mediaPlayer == null) {
                //解码配置，获取实例
                playerOptions = new a_2();
                // These options apply only when the player is first built; later calls reuse the
                // same player and options.
                playerOptions.b("timeout", 10 * 1000);
                playerOptions.b("mediacodec", 2);
                mediaPlayer = new PLMediaPlayer(App.getInstance(), playerOptions);
            }

            // The listener is replaced on each call, so it captures this call's callbacks
            // argument.
            mediaPlayer.setOnPreparedListener(ignored -> {
                if (audioManager == null) {
                    audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
                }
                // Earpiece routing turns the speaker off, takes focus on the voice-call stream and
                // enters communication mode; otherwise the speaker is on, with the music stream
                // and normal mode.
                if (!speakerphone) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.requestAudioFocus(null, android.media.AudioManager.STREAM_VOICE_CALL,
                            android.media.AudioManager.AUDIOFOCUS_GAIN);

                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.requestAudioFocus(null, android.media.AudioManager.STREAM_MUSIC,
                            android.media.AudioManager.AUDIOFOCUS_GAIN);

                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                mediaPlayer.w();
                // Callbacks become current only here, so a playback that never prepares delivers
                // no start or stop to them.
                AudioPlayer.this.callbacks = callbacks;
                dispatchState(stateStart);
            });

            // Any callbacks still held from an earlier playback receive their stop here and are
            // cleared before this one prepares.
            dispatchState(stateStop);
            mediaPlayer.setOnCompletionListener(() -> {
                if (completionListener != null) completionListener.onCompletion();
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                // Runs after completionListener, so the callbacks' onStop2 comes second and the
                // callbacks are then cleared.
                dispatchState(stateStop);
            });

            // A local AudioManager, separate from the field, requests music-stream focus before
            // the source is set; the field is filled only once the player is prepared.
            AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, android.media.AudioManager.STREAM_MUSIC,
                    android.media.AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.e(absolutePath);
            mediaPlayer.u();

        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure, stop resets the audio mode if needed and dispatches a stop to
            // whatever callbacks are current.
            stop();
        }
    }

    public long getPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.e();
        }
        return 0;
    }

    public void setSpeakerphone(boolean speakerphone) {
        this.speakerphone = speakerphone;
    }

    /**
     * Start and resume post ON_MUTE_STREAM_VOICE true, while pause and stop post false; nothing is
     * posted when no callbacks are current.
     */
    private void dispatchState(int state) {
        if (callbacks == null) {
            return;
        }
        switch (state) {
            case stateStart:
                EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
                callbacks.onStart2(mediaPlayer);
                break;
            case stateStop:
                callbacks.onStop2(mediaPlayer);
                // Cleared here, so a second stop dispatch returns early and the callbacks hear
                // about the stop only once.
                callbacks = null;
                EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
                break;
            case statePause:
                callbacks.onPause(mediaPlayer);
                EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
                break;
            case stateResume:
                callbacks.onResume(mediaPlayer);
                EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
                break;
        }
    }

    /**
     * Base class with empty bodies, so subclasses override only the states they need.
     */
    public static class PlayerCallbacks {
        public void onStart2(PLMediaPlayer mediaPlayer) {}

        public void onStop2(PLMediaPlayer mediaPlayer) {}

        public void onPause(PLMediaPlayer mediaPlayer) {}

        public void onResume(PLMediaPlayer mediaPlayer) {}
    }

    /**
     * Narrower start/stop listener, fed from PlayerCallbacks by PlayerCallbackAdapter.
     */
    public interface PlayStateListener {
        void onStart();
        void onStop();
    }
}
