/*
 * Push-to-talk voice recorder. A long press checks the audio and storage permissions and, if all
 * three are granted, starts the shared AudioRecorder into a timestamped .mp3 in the cache "im"
 * folder. A Chronometer then drives a progress ring up to 60 seconds. Dragging onto the delete
 * button marks it selected; on release, the recording is cancelled if the finger is over delete or
 * under one whole second, and otherwise finished and handed to the host activity's
 * MsgPluginCallback.sendVoice. startRecord posts ON_MUTE_STREAM_VOICE true, and both cancel and
 * finish post false.
 */
package com.cybetra.yami.ui.msg.plugins.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.O;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusPoster;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.AppFileUtils;
import com.cybetra.yami.common.utils.audio.AudioRecorder;
import com.cybetra.yami.ui.msg.plugins.MsgPluginCallback;

import java.io.File;

public class VoiceFragment extends Fragment {

    private TextView tipText;
    private ImageView recordButton;
    private View deleteButton;
    private View triangleView;
    private DonutProgress progressView;
    private Chronometer timer;

    /**
     * In seconds, used both as the progress ring's maximum and as the threshold at which a tick
     * auto-finishes the recording.
     */
    private final int maxDuration = 60;

    private File outputDir;
    /**
     * Set true only by startRecord and false only by resetUi. The touch listener ignores events
     * while it is false.
     */
    private boolean recording;
    /**
     * Refreshed only by chronometer ticks. finishRecord sends this last ticked value and only when
     * it is above zero.
     */
    private int elapsedSeconds;
    private AudioRecorder recorder;

    /**
     * Discards the recording, restores the idle UI, then posts the unmute event that pairs with
     * startRecord's mute.
     */
    private void cancelRecord() {
        recorder.cancel();
        resetUi();
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", false);
    }

    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Relies on rxPermissions already existing; the long-click listener creates it before
        // calling here.
        rxPermissions.request(permissions)
                .subscribe(new PermissionObserver(this, "需要获取录制音频权限"));
    }

    private long getRecordedSeconds() {
        // Uses the base set in startRecord. Integer division truncates, so 2 500 ms gives 2 and
        // 900 ms gives 0.
        return (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
    }

    /**
     * Sets the tip colour to colorTextPrimary first. Only when the finger is not over delete is it
     * replaced by orange seconds text such as 12''; while over delete, the cancel text stays in
     * the primary colour.
     */
    private void updateProgress(int progress) {
        progressView.setProgress(progress);
        tipText.setTextColor(ContextCompat.getColor(tipText.getContext(), R.color.colorTextPrimary));
        if (!deleteButton.isSelected()) {
            tipText.setTextColor(Color.parseColor("#FF6021"));
            tipText.setText(progress + "''");
        }
        recordButton.setImageResource(R.drawable.recorder_ic_doing);
        triangleView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clears recording first so later touch events are ignored, and stops the timer so no further
     * ticks update progress.
     */
    private void resetUi() {
        recording = false;
        deleteButton.setSelected(false);
        triangleView.setSelected(false);
        timer.stop();
        tipText.setText("按住说话");
        tipText.setTextColor(ContextCompat.getColor(tipText.getContext(), R.color.colorTextSecondary));
        progressView.setProgress(0);
        recordButton.setImageResource(R.drawable.recorder_ic_start);
        tipText.setTextColor(Color.parseColor("#727375"));
        triangleView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    private void showReleaseToCancel() {
        tipText.setText("松开取消发送");
        tipText.setTextColor(Color.parseColor("#727375"));
    }

    /**
     * Compares raw screen coordinates with the delete button's on-screen bounds, edges included.
     */
    private boolean isInDeleteArea(MotionEvent event) {
        int[] locations = new int[2];
        deleteButton.getLocationOnScreen(locations);
        return event.getRawX() >= locations[0] && event.getRawX() <= locations[0] + deleteButton.getWidth()
                && event.getRawY() >= locations[1] && event.getRawY() <= locations[1] + deleteButton.getHeight();
    }

    @SuppressLint("WrongConstant")
    private void initListeners() {
        File cacheDir = AppFileUtils.getDiskCacheDir(getContext());
        outputDir = new File(cacheDir, "/im");
        O.b(outputDir);

        // The recorder is a shared instance obtained once per view setup.
        recorder = AudioRecorder.getInstance();

        progressView.setMax(maxDuration);

        // The "%s" format shows only the elapsed time, with no surrounding text.
        timer.setFormat("%s");
        timer.setOnChronometerTickListener(chr -> {
            elapsedSeconds = (int) getRecordedSeconds();
            updateProgress(elapsedSeconds);
            // For example, the tick at 60 seconds calls finishRecord, and its resetUi stops the
            // chronometer so no later ticks arrive.
            if (elapsedSeconds >= maxDuration) {
                finishRecord();
            }
        });

        recordButton.setOnTouchListener((v, event) -> {
            // Returning false lets the button's own touch handling run. That handling fires the
            // long-click listener that starts recording.
            if (!recording) return false;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    if (deleteButton.isSelected()) {
                        cancelRecord();
                    } else if (getRecordedSeconds() < 0.25){
                        cancelRecord();
                        ToastUtils.show("录音时间太短了");
                    } else {
                        finishRecord();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean insideDeleteArea = isInDeleteArea(event);
                    // Both views' selected state drives their look, and the delete button's state
                    // decides the outcome on ACTION_UP.
                    deleteButton.setSelected(insideDeleteArea);
                    triangleView.setSelected(insideDeleteArea);
                    if (insideDeleteArea) {
                        showReleaseToCancel();
                    }
                    break;
                // The gesture was taken away from the button, so the recording is discarded rather
                // than sent.
                case MotionEvent.ACTION_CANCEL:
                    cancelRecord();
                    break;
            }

            return false;
        });


        recordButton.setOnLongClickListener(v -> {
            // Created lazily with the host activity on the first long press.
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(getActivity());
            }

            boolean requested = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) &&
                    rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Recording starts only when all three permissions are already granted; otherwise this
            // press only triggers the request.
            if (requested) {
                startRecord();
            } else {
                requestPermissions();
            }

            return false;
        });
    }

    private void startRecord() {
        // Posts the mute event before recording begins, so the timer base and the file creation
        // both follow it.
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", true);
        this.recording = true;
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        // The file is named by the current epoch milliseconds, so each recording gets its own file
        // in outputDir.
        File recordFile = new File(outputDir, System.currentTimeMillis() + ".mp3");
        O.c(recordFile);
        recorder.start(recordFile);
    }

    /**
     * resetUi runs before the recorder stops, so the UI is idle and the timer halted before the
     * path is read. The host activity is cast to MsgPluginCallback, so it must implement that
     * interface.
     */
    private void finishRecord() {
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", false);

        resetUi();
        recorder.stop();
        String result = recorder.getRecordPath();
        if (getActivity() != null && elapsedSeconds > 0 && result != null) {
            ((MsgPluginCallback) getActivity()).sendVoice(result, elapsedSeconds);
        }

    }

    /**
     * Shared by the long-click listener and requestPermissions.
     */
    RxPermissions rxPermissions;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates here; the view lookups and listeners are set up in onViewCreated.
        return inflater.inflate(R.layout.fragment_msg_plugin_voice, container, false);
    }

    @Override
    public void onDestroyView() {
        // An active recording is cancelled before the view goes away, which also posts the unmute
        // event.
        if (recording) {
            cancelRecord();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tipText = view.findViewById(R.id.tv_text);
        recordButton = view.findViewById(com.cyveno.littlesweet.R.id.recorder_iv_button);
        progressView = view.findViewById(com.cyveno.littlesweet.R.id.recorder_donut_progress);
        deleteButton = view.findViewById(com.cyveno.littlesweet.R.id.recorder_iv_delete);
        triangleView = view.findViewById(R.id.iv_san_jiao);
        timer = view.findViewById(com.cyveno.littlesweet.R.id.recorder_chr_time);

        // Must run after the lookups above, because the listeners and progress setup use these
        // views.
        initListeners();

        // The delete button and triangle stay hidden until updateProgress shows them during a
        // recording.
        triangleView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }
}
