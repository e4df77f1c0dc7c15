/*
 * After the show animation ends, slides the notice left by the view's full width over 200 ms. It
 * chains JoinWelcomeHideListener to clean up afterwards.
 */
package com.cybetra.yami.ui.msg.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.RelativeLayout
import com.cybetra.yami.R
import com.cybetra.yami.ui.msg.bean.JoinWelcomeBean

class JoinWelcomeShowListener(val view: MsgJoinWelcomeView, private val bean: JoinWelcomeBean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        super.onAnimationEnd(animator)
        view.translateAnimator = ObjectAnimator.ofFloat(view.findViewById<RelativeLayout>(R.id.rl_notice), "translationX", 0f, -1f * view.width)
                .setDuration(200)
        // The hide listener reaches the view through this object's public view property.
        view.translateAnimator?.addListener(JoinWelcomeHideListener(this))
        view.translateAnimator?.start()
    }
}
