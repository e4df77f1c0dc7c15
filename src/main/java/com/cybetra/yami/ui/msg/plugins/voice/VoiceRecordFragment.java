/*
 * Provides the hold-to-talk recording panel. A long press checks permissions, mutes the stream
 * through ON_MUTE_STREAM_VOICE and records into a timestamped file in the cache im folder, after
 * which the touch listener follows the finger. Releasing over the delete button, releasing within
 * the first second, or a touch cancel each discard the take. A normal release, or reaching the
 * 60-second limit on a chronometer tick, hands the file and duration to the ChatPluginHost
 * activity. Every exit resets the UI and unmutes.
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
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.CacheUtils;
import com.cybetra.yami.common.utils.audio.VoiceRecorder;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;

import java.io.File;

public class VoiceRecordFragment extends Fragment {

    private TextView hintText;
    private ImageView recordButton;
    private DonutProgress progressView;
    private View deleteButton;
    private View arrowView;
    private Chronometer timer;
    /**
     * True only between startRecording and resetUi; while false, the touch listener ignores
     * events.
     */
    private boolean recording;
    /**
     * Whole seconds, updated on each chronometer tick and passed to the host as the duration.
     */
    private int elapsedSeconds;
    private File recordDir;
    private VoiceRecorder recorder;
    /**
     * Limit in seconds, also used as the progress maximum so the donut is full exactly at the
     * limit.
     */
    private final int maxDuration = 60;
    /**
     * Created lazily on the first long press, because it needs the activity.
     */
    RxPermissions permissions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_plugin_voice, container, false);
    }

    @Override
    public void onDestroyView() {
        // Discards an ongoing take, so the recorder and the mute state are not left running after
        // the view is gone.
        if (recording) {
            stopRecording();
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
        hintText = view.findViewById(R.id.tv_text);
        recordButton = view.findViewById(R.id.recorder_iv_button);
        progressView = view.findViewById(R.id.recorder_donut_progress);
        deleteButton = view.findViewById(R.id.recorder_iv_delete);
        arrowView = view.findViewById(R.id.iv_san_jiao);
        timer = view.findViewById(R.id.recorder_chr_time);
        setupListeners();
        arrowView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void setupListeners() {
        File cacheDir = CacheUtils.getCacheDirectory(getContext());
        // Voice files are written into an im folder inside the cache directory.
        recordDir = new File(cacheDir, "/im");
        O.b(recordDir);
        recorder = VoiceRecorder.getInstance();

        progressView.setMax(maxDuration);
        timer.setFormat("%s");
        // Each tick, about once a second, recomputes the whole seconds and redraws progress. At 60
        // seconds finishRecording sends the take automatically.
        timer.setOnChronometerTickListener(c -> {
            elapsedSeconds = (int) getElapsedSeconds();
            updateProgress(elapsedSeconds);
            if (elapsedSeconds >= maxDuration) {
                finishRecording();
            }
        });

        recordButton.setOnTouchListener((v, event) -> {
            if (!recording) {
                // Before recording starts, events are left unhandled so the long-click listener
                // can still fire.
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving onto the delete button marks it selected, and ACTION_UP reads that
                    // flag to decide whether to cancel.
                    boolean insideDelete = isTouchInsideDelete(event);
                    deleteButton.setSelected(insideDelete);
                    arrowView.setSelected(insideDelete);
                    if (insideDelete) {
                        showReleaseToCancel();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The delete check comes first, so a release over it cancels even a long take.
                    if (deleteButton.isSelected()) {
                        stopRecording();
                    } else if (getElapsedSeconds() < 0.25) {
                        stopRecording();
                        ToastUtils.showToast("录音时间太短了");
                    } else {
                        finishRecording();
                    }
                    break;

                // A cancelled gesture, such as the parent taking over the touch, discards the
                // take.
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    break;
            }
            // Always false, so the view's own handling, including the long click, keeps running.
            return false;
        });
        // Recording starts only when all three permissions are already granted. Otherwise a
        // request is made, and the user has to long-press again after granting.
        recordButton.setOnLongClickListener(v -> {
            if (permissions == null) {
                permissions = new RxPermissions(getActivity());
            }
            if (!permissions.isGranted(Manifest.permission.RECORD_AUDIO)
                    || !permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //没有权限
                requestRecordPermission();
            } else {
                startRecording();
            }
            return false;
        });
    }

    /**
     * Discards the take: cancels the recorder, resets the UI and unmutes, without notifying the
     * host.
     */
    private void stopRecording() {
        recorder.cancelRecording();
        resetUi();
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
    }


    private void requestRecordPermission() {
        String[] premissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissions.request(premissions)
                .subscribe(new RecordPermissionCallback(this, "需要获取录制音频权限"));
    }

    /**
     * The chronometer base is set to the current time, so tick and release timing count from this
     * moment. The file name is the current time in milliseconds with .mp3 appended.
     */
    private void startRecording() {
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
        recording = true;
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        File dest = new File(recordDir, System.currentTimeMillis() + ".mp3");
        O.c(dest);
        recorder.startRecording(dest);
    }

    /**
     * Unmutes and resets the UI before stopping the recorder. The host gets the file only if the
     * activity exists, the last tick's elapsedSeconds is above zero, and the recorder reports a
     * current file.
     */
    private void finishRecording() {
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", false);
        resetUi();
        recorder.stopRecorder();
        String currentFile = recorder.getCurrentFile();
        if (getActivity() != null && elapsedSeconds > 0 && currentFile != null) {
            ((ChatPluginHost) getActivity()).onVoiceRecorded(currentFile, elapsedSeconds);
        }
    }

    /**
     * Idle state shared by the cancel and finish paths: clears recording and selection, stops the
     * timer, zeroes progress and hides the delete button and arrow.
     */
    private void resetUi() {
        recording = false;
        deleteButton.setSelected(false);
        arrowView.setSelected(false);
        timer.stop();
        hintText.setText("按住说话");
        hintText.setTextColor(ContextCompat.getColor(hintText.getContext(), R.color.colorTextSecondary));
        progressView.setProgress(0);
        recordButton.setImageResource(R.drawable.recorder_ic_start);
        hintText.setTextColor(Color.parseColor("#727375"));
        arrowView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    private long getElapsedSeconds() {
        // Integer division truncates; for example, 2500 ms since the base gives 2.
        return (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
    }

    private void showReleaseToCancel() {
        hintText.setText("松开取消发送");
        hintText.setTextColor(Color.parseColor("#727375"));
    }

    /**
     * Runs on each tick. It shows progress and the seconds counter, but keeps the cancel hint
     * while the finger is over delete, and it reveals the delete button and arrow.
     */
    private void updateProgress(int progress) {
        progressView.setProgress(progress);
        hintText.setTextColor(ContextCompat.getColor(hintText.getContext(), R.color.colorTextPrimary));
        if (!deleteButton.isSelected()) {
            hintText.setTextColor(Color.parseColor("#FF6021"));
            hintText.setText(progress + "''");
        }
        recordButton.setImageResource(R.drawable.recorder_ic_doing);
        arrowView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Compares raw screen coordinates with the delete button's on-screen bounds, edges included.
     * For example, a button at x 100 with width 80 accepts raw x from 100 to 180.
     */
    private boolean isTouchInsideDelete(MotionEvent event) {
        int[] success = new int[2];
        deleteButton.getLocationOnScreen(success);
        return event.getRawX() >= success[0] && event.getRawX() <= success[0] + deleteButton.getWidth()
                && event.getRawY() >= success[1] && event.getRawY() <= success[1] + deleteButton.getHeight();
    }
}
