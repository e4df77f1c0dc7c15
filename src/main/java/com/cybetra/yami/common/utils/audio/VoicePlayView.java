/*
 * Drives a voice-message bubble: play starts or stops the shared AudioPlayer, and playback state
 * flows back through PlayerCallbackAdapter into startAnimation and stopAnimation. Starting swaps
 * the image view to a frame animation and begins a one-second countdown that writes the remaining
 * seconds into the text view when showText is on. Stopping halts the animation, restores the idle
 * image and resets the text to the full duration. play must assign the text and image views before
 * the callbacks arrive, since the animation and text methods read those fields.
 */
package com.cybetra.yami.common.utils.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pili.pldroid.player.e_2;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class VoicePlayView {

    private final AnimationDrawable animation;
    final         int               idleImageResId;
    /**
     * Package-visible so PlayerCallbackAdapter can pass it back into startAnimation.
     */
    ImageView imageView;
    private final Context            context;
    private final AudioPlayer audioPlayer;
    private TextView textView;
    private       boolean    showText = false;
    /**
     * Full clip length in seconds; the countdown starts from it, and every reset shows it.
     */
    private       int durationSeconds;
    private Disposable disposable;

    public VoicePlayView(Context context, int animationResId, int idleImageResId) {
        this.context = context;
        this.audioPlayer = AudioPlayer.getInstance();
        // The cast throws if the resource is not an AnimationDrawable.
        this.animation = (AnimationDrawable) ContextCompat.getDrawable(context, animationResId);
        this.idleImageResId = idleImageResId;
    }

    private void startCountdown() {
        // Cancels a running countdown, so only one countdown updates the text at a time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits durationSeconds + 1 ticks, the first one immediately, each mapped to the seconds
        // remaining: with 3 seconds the text shows 3, 2, 1, 0.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(durationSeconds + 1).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(final Long increment) {
                        return (durationSeconds - increment);
                    }
                }).compose(new CountdownTransformer<Long>()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A running animation is the signal that playback continues; once it
                        // stops, the countdown cancels itself and the text returns to the full
                        // duration.
                        if (animation.isRunning()) {
                            updateText(aLong);
                        } else {
                            disposable.dispose();
                            updateText(durationSeconds);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // errors are ignored
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // When the last tick completes, the text resets to the full duration
                        // instead of staying at 0.
                        updateText(durationSeconds);
                    }
                });
    }

    public void stopPlaying() {
        audioPlayer.stop();
    }

    final void startAnimation(ImageView imageView) {
        imageView.setImageDrawable(animation);
        animation.start();
        startCountdown();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /**
     * 播放录音
     *
     * @param filePath        文件路径
     * @param duration        时长
     * @param tv              展示信息文本
     * @param imageView       展示动画图标
     * @param playStateListener 播放监听器
     */
    public void play(String filePath, int duration, TextView tv, ImageView imageView, AudioPlayer.PlayStateListener playStateListener) {
        // Stored before the in-call check, so these fields change even when playback is refused.
        durationSeconds = duration;
        textView = tv;
        this.imageView = imageView;
        if (DeviceUtils.isInCall()) {
            return;
        }
        // Acts as a toggle: calling play while any clip is playing stops it instead of starting
        // this file.
        if (audioPlayer.isPlaying()) {
            stopPlaying();
        } else {
            playFile(filePath, playStateListener);
        }
    }

    private void playFile(final String filePath, AudioPlayer.PlayStateListener listener) {
        if (DeviceUtils.isInCall()) {
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            // Posted before the player prepares; AudioPlayer posts the same event again when it
            // dispatches start.
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            audioPlayer.startPlayback(filePath, new e_2() {
                @Override
                public void onCompletion() {
                    // Completion restores the idle image here, and AudioPlayer's following stop
                    // dispatch calls this again through the adapter.
                    stopAnimation(idleImageResId);
                }
            }, new PlayerCallbackAdapter(this, listener));
        }
    }

    void stopAnimation(int idleImageResId) {
        if (animation != null) {
            animation.stop();
        }
        // play assigns both views together, so a non-null textView means play has run.
        if (textView != null) {
            updateText(durationSeconds);
            imageView.setImageResource(idleImageResId);
        }
    }

    /**
     * Unlike stopAnimation, this also disposes the countdown but leaves the audio player running;
     * if no countdown was ever started, the failed dispose is logged rather than thrown.
     */
    public void stop(ImageView imageView) {
        if (animation != null) {
            animation.stop();
        }
        if (imageView != null) {
            updateText(durationSeconds);
            imageView.setImageResource(idleImageResId);
        }
        try {
            disposable.dispose();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    private void updateText(final long second) {
        if (showText && textView != null && context != null) {
            // Two apostrophes follow the number, so 5 seconds shows as 5''.
            textView.setText(second + "''");
        }
    }
}
