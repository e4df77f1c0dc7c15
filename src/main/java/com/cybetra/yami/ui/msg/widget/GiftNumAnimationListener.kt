/*
 * When a preceding animation ends, starts the owner's giftNumAnim on the given TextView and then
 * runs the owner's showGiftNumAnim step.
 */
package com.cybetra.yami.ui.msg.widget

import android.view.animation.Animation
import android.widget.TextView

class GiftNumAnimationListener(private val giftNumView: TextView, private val owner: LeftGiftView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        giftNumView.startAnimation(owner.giftNumAnim)
        owner.showGiftNumAnim(giftNumView)
    }
}
