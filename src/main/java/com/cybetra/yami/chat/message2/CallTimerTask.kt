/*
 * Each run adds one second to the presenter's call time, shows it formatted, and reposts itself
 * after 1000 ms.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.utils.DateUtils

class CallTimerTask(private val presenter: VideoCallPresenter) : Runnable {
    override fun run() {
        presenter.callConnectTime += 1L
        presenter.view?.setTime(DateUtils.formatTime(presenter.callConnectTime))
        presenter.mTimerHandler.postDelayed(this, 1000L)
    }
}
