/*
 * Forwards a finished recording's file path and duration to the voice edit activity's presenter.
 */
package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.ui.community.view.RecordView

class VoiceRecordCallback(private val activity: VoiceInfoEditActivity) : RecordView.RecordCallback {
    override fun onRecordFinished(path: String?, duration: Int) {
        activity.presenter.onSelect(path, duration)
    }
}
