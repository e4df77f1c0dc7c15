/*
 * Logs a recharge-click event with type -1 and no gift details, then opens RechargeActivity for
 * the host's gift page.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import com.cybetra.yami.ui.user.activity.RechargeActivity

internal class RechargeClickListener(
    private val host: ChatGiftFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        reportGiftEvent(host, "gift_page_recharge_click", "礼物面板充值点击", -1, null, null, null)
        RechargeActivity.start(host.hostContext, getGiftPage(host))
    }
}
