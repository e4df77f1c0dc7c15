/*
 * Span click handler that opens RechargeActivity with the call activity's context and its
 * pageSource value.
 */
package com.cybetra.yami.ui.msg.activity

import com.cybetra.yami.common.utils.ClickableTextHelper
import com.cybetra.yami.ui.user.activity.RechargeActivity

internal class RechargeClickListener(private val activity: CallVideoActivity) : ClickableTextHelper.OnSpanClickListener {
    override fun onClick() {
        RechargeActivity.start(activity.mContext, activity.pageSource)
    }
}
