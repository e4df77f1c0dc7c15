/*
 * Runs when an animation it listens to ends. It takes the oldest queued win notice, writes it into
 * the contest marquee text with the winner's nickname set in its own colour between the notice's
 * two halves, and starts the fragment's marquee hide animator.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.blankj.utilcode.util.SpanUtils;
import com.cybetra.yami.ui.live.model.BiSaiWinMQBean;

/**
 * The contest marquee has closed: the next waiting win notice (if any) opens it again.
 */
class BisaiMarqueeShowListener extends AnimatorListenerAdapter {
    private final AudienceFragment fragment;

    BisaiMarqueeShowListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stops the cycle when no notice waits, when a contest result is already shown, or when
        // the text view is gone.
        if (fragment.bisaiWinQueue.isEmpty() || fragment.bisaiResultShown || fragment.mViewBisaiText == null) {
            return;
        }
        // remove(0) takes the oldest notice, so notices show in arrival order and each shows once.
        BiSaiWinMQBean.ContentBean next = (BiSaiWinMQBean.ContentBean) fragment.bisaiWinQueue.remove(0);
        // The notice marks the nickname's place with "@%": "A@%B" splits into "A" and "B". Without
        // the marker only parts[0] exists, and the text after the nickname is empty.
        String[] parts = next.getNotice().split("@%");
        fragment.mViewBisaiText.setText(new SpanUtils().a(parts[0]).g(Color.parseColor("#262626")).a(next.getNickName())
                .g(Color.parseColor("#FF5D00")).d().a(parts.length > 1 ? parts[1] : "").g(Color.parseColor("#262626")).b());
        fragment.bisaiMarqueeHideAnimator.start();
    }
}
