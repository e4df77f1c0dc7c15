package com.cybetra.yami.common.utils.playUtil;

import com.cybetra.yami.common.utils.audio.VoiceRecorder;

import java.io.File;

/**
 * Recorder of the quick-reply voice page, on the shared {@link VoiceRecorder}: finishRecord keeps the
 * take, stopRecord discards it.
 */
public class RecorderManager {

    private static RecorderManager instance;

    private final VoiceRecorder recorder = VoiceRecorder.getInstance();

    public static synchronized RecorderManager getInstance() {
        if (instance == null) {
            instance = new RecorderManager();
        }
        return instance;
    }

    public void startRecord(File file) {
        recorder.startRecording(file);
    }

    public void finishRecord() {
        recorder.stopRecorder();
    }

    public void stopRecord() {
        recorder.cancelRecording();
    }

    public String getCurrentPath() {
        return recorder.getCurrentFile();
    }
}
