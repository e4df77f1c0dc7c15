/*
 * Finishes a red packet flip once its first half ends. It starts the second-half animator with the
 * stored duration and switches the views from the hidden state to the revealed one. Start, cancel
 * and repeat events are ignored.
 */
package com.cybetra.yami.common.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cybetra.yami.R;

final class RedPacketFlipListener implements Animator.AnimatorListener {

    final ObjectAnimator flipBack;
    final int duration;
    final ImageView coverImage;
    final View hiddenView;
    final TextView amountText;
    final Context context;
    final View revealedView;

    RedPacketFlipListener(ObjectAnimator flipBack, int duration, ImageView coverImage, View hiddenView,
                          TextView amountText, Context context, View revealedView) {
        this.flipBack = flipBack;
        this.duration = duration;
        this.coverImage = coverImage;
        this.hiddenView = hiddenView;
        this.amountText = amountText;
        this.context = context;
        this.revealedView = revealedView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // no-op
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // These swaps run while the view is edge-on at the end of the first quarter turn, so the
        // new background, text style and visible layout appear as flipBack turns the view back
        // into sight. The text size 14 is in sp, the unit setTextSize(float) uses.
        flipBack.setDuration(duration).start();
        coverImage.setBackgroundResource(R.drawable.bg_red_packet_2);
        hiddenView.setVisibility(View.GONE);
        amountText.setTextColor(ContextCompat.getColor(context, R.color.color_b77750));
        amountText.setTextSize(14.0F);
        revealedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // no-op
    }
}
