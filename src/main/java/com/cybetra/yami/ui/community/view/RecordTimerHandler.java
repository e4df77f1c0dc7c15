/*
 * Handles RecordView's recording messages on the given looper. Message 2 starts a recording, its
 * chronometer and its timer, and message 1, sent by that timer, moves the progress bar by the
 * chronometer's elapsed time.
 */
package com.cybetra.yami.ui.community.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.os.SystemClock;

import com.blankj.utilcode.util.O;

import java.io.File;

class RecordTimerHandler extends Handler {
    final RecordView recordView;

    RecordTimerHandler(RecordView recordView, Looper looper) {
        super(looper);
        this.recordView = recordView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 1) {
            // Progress tick: update the bar while recording, up to 30 seconds
            long elapsedRealtime = SystemClock.elapsedRealtime() - recordView.chronometer.getBase();
            if (elapsedRealtime <= 30000 && recordView.recording) {
                recordView.progress.setProgress((float) elapsedRealtime);
            }
        } else if (i == 2) {
            // Start a new recording into a timestamped file
            recordView.tipText.setText("录音中");
            recordView.progress.setProgress(0.0f);
            recordView.chronometer.setVisibility(View.VISIBLE);
            File file = new File(recordView.recordDir, System.currentTimeMillis() + ".mp3");
            O.c(file);
            recordView.recorder.startRecording(file);
            // The base is reset after the recorder starts, so elapsed time counts from the start
            // of this recording.
            recordView.chronometer.setBase(SystemClock.elapsedRealtime());
            recordView.chronometer.start();
            recordView.startTimer();
            // This is set after startTimer, but ticks queue on this same looper and cannot run
            // before this message finishes, so the first tick already sees true.
            recordView.recording = true;
        }
    }
}
