/*
 * Runnable that has the recharge screen's presenter show the payment result.
 */
package com.cybetra.yami.ui.user.activity

internal class RechargeRefreshTask(private val activity: RechargeActivity) : Runnable {
    override fun run() {
        activity.presenter!!.showPayResult()
    }
}
