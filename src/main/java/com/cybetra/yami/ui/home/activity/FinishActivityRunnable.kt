/*
 * Runnable that finishes the verification bridge activity when it runs.
 */
package com.cybetra.yami.ui.home.activity

class FinishActivityRunnable(private val activity: VerifyBridgeActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
