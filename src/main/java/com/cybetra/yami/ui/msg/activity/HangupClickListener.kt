/*
 * Calls callVideo on click, but drops clicks that ClickThrottle.isFastClick reports as too fast,
 * so repeated taps are ignored.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.View

import com.quatatec.lib_component_common.util.ClickThrottle

internal class HangupClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        activity.callVideo()
    }
}
