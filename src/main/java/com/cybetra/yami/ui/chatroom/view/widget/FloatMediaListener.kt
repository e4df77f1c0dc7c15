package com.cybetra.yami.ui.chatroom.view.widget

import com.quatatec.mediaEngine.MediaEventListener
import io.agora.rtc.IRtcEngineEventHandler

/**
 * The float window's media listener: it keeps the engine's listener list non-empty while the room
 * is minimised and needs none of the events.
 */
class FloatMediaListener : MediaEventListener {
    override fun onBufferUpdate(currentPercent: Int, totalPoint: Int, currentPoint: Int, totalDuration: Int) {}
    override fun onCompleted() {}
    override fun onMessage(message: String?) {}
    override fun onProgress(progress: Int, duration: Int) {}
    override fun onSeek(position: Int) {}
    override fun onSpectrum(spectrums: IntArray?) {}
    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {}
    override fun onStarted() {}
    override fun onStateChanged(state: Int) {}
    override fun onStopped() {}
    override fun onWarning(message: String?, code: Int) {}
    override fun onRemoteJoined(uid: Int) {}
    override fun onUserOffline(uid: Int) {}
    override fun onRecordFrame(data: ByteArray?, length: Int, sampleRate: Int, channels: Int, bytesPerChannel: Int) {}
}
