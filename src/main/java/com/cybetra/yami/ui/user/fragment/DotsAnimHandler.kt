/*
 * Runs a dot animation on the owner's tv_name_tab and ends it by calling the owner's callback.
 * Message 1 advances the shared dotIndex, shows that many dots and reposts itself every 300 ms.
 * Message 2 cancels everything pending, then runs the callback if one is set.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Handler
import android.os.Message
import kotlinx.android.synthetic.main.fragment_real_name_step_2_layout.*

class DotsAnimHandler(private val owner: RealNameStep2Fragment): Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val what = msg?.what
        if (what == 1) {
            owner.dotIndex++
            if (owner.dotIndex > 3) {
                owner.dotIndex = 0
            }
            when(owner.dotIndex) {
                0 -> {
                    val nameT = owner.tv_name_tab
                    nameT?.text = ""
                }
                1-> {
                    val nameT = owner.tv_name_tab
                    nameT?.text = "."
                }
                2-> {
                    val nameT = owner.tv_name_tab
                    nameT?.text = ".."
                }
                3-> {
                    val nameT = owner.tv_name_tab
                    nameT?.text = "..."
                }

            }
            sendEmptyMessageDelayed(1, 300)
        } else if (what == 2) {
            // Clearing the queue first means no queued message 1 can redraw dots after the
            // callback has run.
            removeCallbacksAndMessages(null)
            if (owner.isCallbackInitialized()) {
                owner.callback.invoke()
            }
        }
    }
}
