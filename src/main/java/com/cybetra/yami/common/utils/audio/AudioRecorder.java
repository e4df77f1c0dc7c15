package com.cybetra.yami.common.utils.audio;

import java.io.File;

/**
 * Hold-to-talk recorder of the chat voice panel, on the shared {@link VoiceRecorder}: start into a
 * file, stop keeping it, or cancel deleting it.
 */
public class AudioRecorder {

    private static AudioRecorder instance;

    private final VoiceRecorder recorder = VoiceRecorder.getInstance();

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void start(File file) {
        recorder.startRecording(file);
    }

    public void stop() {
        recorder.stopRecorder();
    }

    public void cancel() {
        recorder.cancelRecording();
    }

    public String getRecordPath() {
        return recorder.getCurrentFile();
    }
}
