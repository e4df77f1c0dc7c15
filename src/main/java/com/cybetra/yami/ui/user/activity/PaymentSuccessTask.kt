/*
 * Asks the recharge screen's presenter to show the payment result.
 */
package com.cybetra.yami.ui.user.activity

internal class PaymentSuccessTask(private val owner: PaymentCallback) : Runnable {
    override fun run() {
        owner.activity.presenter!!.showPayResult()
    }
}
