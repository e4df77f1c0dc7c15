/*
 * Dialog callbacks for CallVideoActivity: confirm does nothing and cancel runs callVideo.
 */
package com.cybetra.yami.ui.msg.activity

import com.cybetra.yami.common.utils.DialogUtils

class CallEndListener internal constructor(private val activity: CallVideoActivity) : DialogUtils.ClickListener {
    override fun confirm() {}
    override fun cancel() {activity.callVideo()}
}
