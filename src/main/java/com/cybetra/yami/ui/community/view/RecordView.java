/*
 * A press-and-hold voice recorder view. Pressing recordingImage either asks for audio and storage
 * permissions or posts message 2 to the handler with a 200 ms delay. Releasing either discards a
 * recording shorter than 5 s or stops the recorder and shows the play, delete and submit controls.
 * The chronometer tick updates the elapsed time and ends a recording at 30 s. Submit passes the
 * recorder's current file and its length in whole seconds to RecordCallback, then hides the view,
 * and hiding with GONE always resets it. The start and end of recording and playback post
 * ON_MUTE_STREAM_VOICE with true or false.
 */
package com.cybetra.yami.ui.community.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.O;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.libalum.util.PermissionCheckUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.CacheUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.common.utils.audio.VoiceRecorder;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordView extends RelativeLayout {
    Context context;
    VoiceRecorder recorder;
    Chronometer chronometer;
    RelativeLayout stopRecordLayout;
    ImageView recordingImage;
    DonutProgress progress;
    TextView tipText;
    View submitView, deleteView;
    /**
     * Read by the tick listener and by the touch-release handler; every reset path sets it to
     * false.
     */
    boolean recording;
    File recordDir;
    LinearLayout pressedLayout;
    ImageView playImage;
    /**
     * Limits in milliseconds: 30 000 caps a recording and is the progress ring's maximum, and 5
     * 000 is the shortest recording kept on release.
     */
    private final int maxDuration = 30 * 1000;
    private final int minDuration = 5 * 1000;
    /**
     * The last elapsed time, in ms, stored by the tick listener; submit converts it to whole
     * seconds.
     */
    private long recordedDuration;
    /**
     * True while the finger is on the record button; exposed through isPressing.
     */
    private boolean pressing;
    private RecordCallback callback;
    TimerTask timerTask;
    /**
     * Runs on the main looper; message 2 is the delayed message that startRecording posts.
     */
    Handler handler = new RecordTimerHandler(this, Looper.getMainLooper());
    /**
     * Runs RecordTickTask every 20 ms once startTimer is called; release cancels the timer and
     * sets it to null, and startTimer creates a new one when needed.
     */
    Timer timer = new Timer();

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();

    }

    /**
     * Throws away the recording in progress: cancels the recorder, moves the chronometer base to
     * now, stops playback, zeroes the time and progress, then posts an unmute.
     */
    private void resetRecord() {
        recorder.cancelRecording();
        chronometer.setBase(SystemClock.elapsedRealtime());
        resetPlayback();
        chronometer.setText("00:00");
        progress.setProgress(0);
        tipText.setText("长按录音");
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
    }

    private void getPermissions() {
        PermissionUtils.permission("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new RecordPermissionCallback(this))
                .request();
    }

    /**
     * Length in ms counted from the chronometer base; the reset paths set that base to now, so it
     * reads near 0 right after a reset.
     */
    private long getVoiceLength() {
        return SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    /**
     * Cancels the tick task, stops the chronometer and any audio playback, clears the recording
     * flag, and passes -1 to the progress ring.
     */
    private void resetPlayback() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        chronometer.setVisibility(VISIBLE);
        recording = false;
        chronometer.stop();
        progress.setProgress(-1f);
        progress.invalidate();
        tipText.setText("长按录音");
        AudioPlayer.getInstance().stop();
    }


    /**
     * Returns the whole view to its first press-to-record state; it posts an unmute only if audio
     * was still playing before it stops the player.
     */
    private void resetView() {
        recording = false;
        chronometer.stop();
        progress.setProgress(-1f);
        stopRecordLayout.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);
        recordingImage.setVisibility(View.VISIBLE);
        pressedLayout.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setText("00:00");
        if (AudioPlayer.getInstance().isPlaying()) {
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
        }
        AudioPlayer.getInstance().stop();
        playImage.setImageResource(R.drawable.play_big_btn);
        tipText.setText("长按录音");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Recordings are kept in an "im" folder inside the cache directory.
        File file = CacheUtils.getCacheDirectory(context);
        recordDir = new File(file, "/im");
        O.b(recordDir);
        recorder = VoiceRecorder.getInstance();
        progress.setMax(maxDuration);
        chronometer.setText("00:00");
        // Runs on each chronometer tick. Example: at 65 000 ms it shows "01:05"; once
        // recordedDuration reaches 30 000 it calls showRecordedResult, which stops the recorder.
        chronometer.setOnChronometerTickListener(chronometer -> {
            if (recording) {
                recordedDuration = getVoiceLength();
                chronometer.setText(formatTime(recordedDuration / 1000L));
                if (recordedDuration >= maxDuration) {
                    showRecordedResult();
                }
            } else {
                chronometer.setText("00:00");
            }
        });

        recordingImage.setOnTouchListener((view, motionEvent) -> {
            // During an active call the touch is refused with a toast, and no recording starts.
            if (MediaCallKit.isCallActive()) {
                ToastUtils.showToast("正在通话中");
                return false;
            }

            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    pressing = true;
                    // If all three permissions are held, it posts a mute and schedules the
                    // recording; otherwise this press only requests the permissions.
                    if (PermissionCheckUtils.hasPermissions(context, new String[]{"android.permission.RECORD_AUDIO",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
                        startRecording();
                    } else {
                        getPermissions();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    pressing = false;
                    // A pending message 2 means the press ended within 200 ms, before the delayed
                    // message ran. In that case the mute posted on press is undone and the message
                    // is removed.
                    if (handler.hasMessages(2)) {
                        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
                    }
                    handler.removeMessages(2);
                    tipText.setText("长按录音");
                    if (recording) {
                        recording = false;
                        System.out.println("bbbbbbbbbbbbb ");
                        // Example: a release at 3 200 ms is under minDuration, so the recording is
                        // cancelled with a toast; a release at 7 000 ms keeps it and switches the
                        // view to listen mode.
                        if (getVoiceLength() < minDuration) {
                            resetRecord();
                            ToastUtils.showToast("录音时间不能少于5秒哦");
                        } else {
                            showRecordedResult();
                            tipText.setText("点击试听");
                        }
                    }
                    break;
                }
            }
            return false;
        });
        recordingImage.setOnClickListener(v -> {

        });
    }



    /**
     * Delays the start by 200 ms through message 2; a release within that time removes the message
     * again.
     */
    private void startRecording() {
        handler.sendEmptyMessageDelayed(2, 200);
        stopRecordLayout.setVisibility(View.GONE);
    }


    /**
     * Stops the recorder, swaps the record button for the play button, and slides the delete and
     * submit buttons in from the centre over 300 ms.
     */
    private void showRecordedResult() {
        recorder.stopRecorder();
        resetPlayback();
        recordingImage.setVisibility(View.GONE);
        playImage.setVisibility(View.VISIBLE);
        stopRecordLayout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // deleteView is measured without limits so its width is known before layout. The offset is
        // half that width plus 45 dp: for example, a 120 px button at 3x density gives 60 + 135 =
        // 195 px. Delete starts at +offset and submit at -offset, and both end at 0.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        deleteView.measure(w, h);
        int offset = deleteView.getMeasuredWidth() / 2 + DensityUtils.dp2px(context, 45f);
        ObjectAnimator translateRightAnimator = ObjectAnimator.ofFloat(deleteView, "translationX", offset, 0);
        ObjectAnimator translateLeftAnimator = ObjectAnimator.ofFloat(submitView, "translationX", -offset, 0);
        translateRightAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translateLeftAnimator.setRepeatMode(ValueAnimator.REVERSE);
        set.setDuration(300);
        set.play(translateRightAnimator).with(translateLeftAnimator);
        set.start();
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
    }

    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
    }

    /**
     * Replaces any running tick task with a new RecordTickTask that runs every 20 ms starting now,
     * and creates the timer again if release has dropped it.
     */
    public void startTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new RecordTickTask(this);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 0, 20);
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            resetView();
        }
    }

    /**
     * Cancels the tick task and the timer and stops playback. startTimer can still run afterwards,
     * because it builds a new timer.
     */
    public void release() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AudioPlayer.getInstance().stop();
    }

    /**
     * Inflates view_record into this layout, finds the child views, and wires delete, submit and
     * play before setupListeners, which needs chronometer and progress to be found already.
     */
    public void initViews() {
        View parentView = LayoutInflater.from(context).inflate(R.layout.view_record, this);

        chronometer = parentView.findViewById(R.id.chronometer);
        stopRecordLayout = parentView.findViewById(R.id.stop_record_ly);
        recordingImage = parentView.findViewById(R.id.record_ing_iv);
        progress = parentView.findViewById(R.id.recorder_donut_progress);
        tipText = parentView.findViewById(R.id.tv_tip);
        deleteView = parentView.findViewById(R.id.img_delete);
        submitView = parentView.findViewById(R.id.img_submit);
        pressedLayout = parentView.findViewById(R.id.record_ing_pressed_ly);
        playImage = parentView.findViewById(R.id.img_play);

        deleteView.setOnClickListener(v -> {
            resetView();
        });

        submitView.setOnClickListener(v -> {
            // Example: a recordedDuration of 12 900 ms is sent as 12. setCallback must have been
            // called before submit is tapped.
            int duration = (int) (recordedDuration / 1000L);
            callback.onRecordFinished(recorder.getCurrentFile(), duration);
            resetView();
            setVisibility(GONE);
        });


        playImage.setOnClickListener(v -> {
            // Playback is skipped while the device is in a call.
            if (DeviceUtils.isInCall()) return;
            playVoice(recorder.getCurrentFile());
        });

        setupListeners();
    }

    public boolean isPressing() {
        return pressing;
    }

    /**
     * Toggles playback. If audio is playing, it stops it and unmutes. Otherwise it plays the file,
     * shows the pause icon and posts a mute; when playback completes it restores the play icon and
     * unmutes.
     */
    private void playVoice(String firstFile) {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
            playImage.setImageResource(R.drawable.play_big_btn);
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
            tipText.setText("点击试听");
        } else {
            playImage.setImageResource(R.drawable.pause_btn);
            AudioPlayer.getInstance().play(firstFile, () -> {
                playImage.setImageResource(R.drawable.play_big_btn);
                EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
                tipText.setText("点击试听");
            });
            EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
            tipText.setText("播放中");
        }
    }

    /**
     * Takes whole seconds and pads minutes and seconds to two digits, so 65 gives "01:05"; minutes
     * above 99 simply print wider.
     */
    private String formatTime(long duration) {
        long minute = duration / 60L;
        long second = duration % 60L;
        return (minute > 9 ? minute : "0" + minute) + ":" + (second > 9 ? second : "0" + second);
    }

    /**
     * Implemented by the host to receive the recorded file path and its length in seconds.
     */
    public interface RecordCallback {
        void onRecordFinished(String filePath, int time);
    }
}
