/*
 * Click handler on the recharge screen that first records a tracking event for the coin-detail tap
 * through RechargeActivity, then opens RechargeDetailActivity.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Intent
import android.view.View

internal class RechargeDetailClickListener(private val activity: RechargeActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        RechargeActivity.forwardTrackClick(
            activity,
            "detail_recharge_page_click",
            "充值页面金币明细点击",
            1,
            null,
            null
        )
        val intent = Intent(activity, RechargeDetailActivity::class.java)
        activity.startActivity(intent)
    }
}
