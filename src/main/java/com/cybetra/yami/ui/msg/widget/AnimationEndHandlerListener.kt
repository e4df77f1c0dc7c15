/*
 * Relays the end of an animation to the owning LeftGiftView by posting message 0 to its handler,
 * if it has one.
 */
package com.cybetra.yami.ui.msg.widget

import android.view.animation.Animation

class AnimationEndHandlerListener(private val owner: LeftGiftView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        owner.handler?.sendEmptyMessage(0)
    }
}
