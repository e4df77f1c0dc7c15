/*
 * Deferred task that shows one join-welcome bean on the given view when run.
 */
package com.cybetra.yami.ui.msg.widget

import com.cybetra.yami.ui.msg.bean.JoinWelcomeBean

class JoinWelcomeRunnable(private val view: MsgJoinWelcomeView, private val bean: JoinWelcomeBean) : Runnable {
    override fun run() {
        view.showJoinWelcome(bean)
    }
}
