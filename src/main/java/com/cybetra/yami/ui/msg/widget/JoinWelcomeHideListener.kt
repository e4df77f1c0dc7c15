/*
 * Runs after the welcome notice has slid out. It clears the running flag, empties and hides the
 * notice, then at once shows the view's pending bean if there is one.
 */
package com.cybetra.yami.ui.msg.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.cybetra.yami.R

class JoinWelcomeHideListener(private val owner: JoinWelcomeShowListener) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        // 关闭结束
        owner.view.isRunning = false
        val tvContent = owner.view.findViewById<AppCompatTextView>(R.id.tv_content)
        tvContent?.text = null
        val rlNotice = owner.view.findViewById<RelativeLayout>(R.id.rl_notice)
        // INVISIBLE rather than GONE keeps the notice's layout space.
        rlNotice.visibility = View.INVISIBLE

        // 检查是否有其他进入消息
        val bean = owner.view.bean
        if (bean != null) {
            // Sets the flag back to true before showing the held bean, so it stays true across
            // back-to-back notices.
            owner.view.isRunning = true
            owner.view.showJoinWelcome(bean)
        }
    }
}
