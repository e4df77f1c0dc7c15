/*
 * Countdown that acts only when it runs out. For a video call it treats the other side as offline.
 * Otherwise, and only while callType is still 0, it reports the call's order number as a removed
 * remote stream.
 */
package com.cybetra.yami.chat.message2

import android.os.CountDownTimer

internal class CallTimeoutTimer(
    private val outer: VideoCallPresenter,
    private val isVideo: Boolean,
    private val startTime: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (isVideo) {
            outer.handleOtherOffline()
        } else {
            if (outer.callType == 0) {
                outer.onRemoteStream(outer.callBean?.orderNumber, false)
            }
        }
    }
}
