/*
 * Close handler for the real-name screen that broadcasts the verification result before finishing
 * it.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import com.quatatec.lib_component_common.util.EventBusUtils
import com.cybetra.yami.common.bean.RefreshWithDrawExtraData

internal class FinishWithDrawClickListener(private val activity: RealNameActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The refresh event carrying realNameInfo is posted only when authStatus is 200, and
        // before finish(), so listeners receive it as the screen closes.
        if (activity.authStatus == 200) {
            EventBusUtils.postEventWithObject("REFRESH_WITH_DRAW_WEB_PAGE_STATUS", RefreshWithDrawExtraData("2232", activity.realNameInfo))
        }
        activity.finish()
    }
}
