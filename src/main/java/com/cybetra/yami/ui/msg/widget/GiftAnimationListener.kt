/*
 * Removes a gift row from the LeftGiftView container when its slide-out animation ends. Once no
 * rows remain, it marks the view idle, so the next added gift posts a fresh poll.
 */
package com.cybetra.yami.ui.msg.widget

import android.view.animation.Animation

 class GiftAnimationListener(private val leftGiftView: LeftGiftView?,private val index:Int)
    : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (leftGiftView?.giftView?.getChildAt(index)!=null){
            leftGiftView?.giftView?.removeViewAt(index)
        }
        if ((leftGiftView?.giftView?.childCount?:1) <= 0) {
            leftGiftView?.isEnd = true
        }
    }

    override fun onAnimationStart(animation: Animation) {
    }


}
