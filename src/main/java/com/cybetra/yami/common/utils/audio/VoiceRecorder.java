/*
 * Records microphone audio to a file through a single shared MediaRecorder, writing AAC in an ADTS
 * container. startRecording builds and starts the recorder and notifies the listener on success.
 * Any failure goes to cancelRecording, which releases the recorder and deletes the partial file.
 * getVolumeLevel scales the recorder's peak amplitude into a small bounded level while recording.
 */
package com.cybetra.yami.common.utils.audio;

import android.media.MediaRecorder;
import android.os.Environment;

import com.blankj.utilcode.util.f_2;

import java.io.File;

public class VoiceRecorder {

    private static VoiceRecorder instance;
    public MediaRecorder   recorder;
    public RecordStateListener listener;
    /**
     * Set true only after start succeeds, and stopRecorder leaves it unchanged; once the recorder
     * is gone, getVolumeLevel falls back to 1.
     */
    public boolean         recording = false;
    String baseDir  = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + f_2.f();
    /**
     * Default folder for generated file names when startRecording gets null.
     */
    String voiceDir = baseDir + "/CertifyVoice/";
    private String currentFile;

    private VoiceRecorder() {}

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                instance = new VoiceRecorder();
            }
        }
        return instance;
    }

    public void setListener(RecordStateListener listener) {
        this.listener = listener;
    }

    public String getCurrentFile() {
        return currentFile;
    }

    public void stopRecorder() {
        try {
            if (recorder != null) {
                try {
                    // stop has its own try, so release and nulling still run when stop throws.
                    recorder.stop();
                } catch (Exception e) {
                }
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
        }
    }

    public void startRecording(File outputFile) {
        try {
            recording = false;
            if (outputFile == null) {
                // Names the file after the current time in milliseconds, with an .mp3 extension,
                // though the content is AAC ADTS.
                outputFile = new File(voiceDir, System.currentTimeMillis() + ".mp3");
            }
            // Stored before setup so that cancelRecording can delete this path if setup fails.
            currentFile = outputFile.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(outputFile.getAbsolutePath());
            // Source, then output format, then encoder: MediaRecorder expects this order before
            // prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            recording = true;
            if (listener != null) {
                listener.onStart();
            }
        } catch (Exception e) {
            cancelRecording();
        }
    }

    public void cancelRecording() {
        stopRecorder();
        if (currentFile != null) {
            // If called after a successful stop, this deletes the finished recording too, because
            // currentFile still points to it.
            new File(currentFile).delete();
            currentFile = null;
        }
    }

    /**
     * 获取录音音量
     *
     * @param level 音量等级
     */
    public int getVolumeLevel(int level) {
        if (recording) {
            try {
                // Peak amplitude since the previous read, times level, divided by 22768 and capped
                // at 6: amplitude 11384 with level 10 gives 5, and quiet input can give 0, while
                // the idle and error paths return 1.
                int tempLevelInt = recorder.getMaxAmplitude() * level / 22768;
                if (tempLevelInt > 6) {
                    return 6;
                } else {
                    return tempLevelInt;
                }
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    public interface RecordStateListener {
        void onStart();
    }
}
