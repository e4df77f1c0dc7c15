/*
 * Drives two view animations that share the static currentAnimator. pulseScale stores its
 * scale-up-then-down set there. flipRedPacket first ends whatever set is stored, strips its
 * listeners and clears it, then starts its own flip. The flip runs in two halves: the first turns
 * flipView edge-on, and when that half ends, RedPacketFlipListener swaps the red packet visuals
 * and starts the second half, which swings the view back in from the opposite side.
 */
package com.cybetra.yami.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimationHelper {

    static AnimatorSet currentAnimator;

    /**
     * 给指定的 view 执行缩放2次动画效果
     *
     * @param view 所给的控件
     */
    public static void pulseScale(View view) {
        ObjectAnimator y1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.12F);
        ObjectAnimator y2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.12F);

        ObjectAnimator y3 = ObjectAnimator.ofFloat(view, "scaleX", 1.12F, 1.0F);
        ObjectAnimator y4 = ObjectAnimator.ofFloat(view, "scaleY", 1.12F, 1.0F);

        currentAnimator = new AnimatorSet();
        // scaleX 和 scaleY 同时放大到 1.12，然后同时缩回 1
        currentAnimator.playSequentially(y1, y3);

        // playTogether adds to the ordering already set by playSequentially rather than replacing
        // it, so y2 starts with y1 and y4 starts with y3 once y1 ends. Each part runs 200 ms,
        // about 400 ms in all.
        currentAnimator.playTogether(y1, y2);
        currentAnimator.playTogether(y3, y4);
        currentAnimator.setDuration(200L);
        currentAnimator.start();
        currentAnimator.addListener(new PulseEndListener());
    }

    /**
     * 红包变大翻转动画
     *
     * @param context       上下文
     * @param red_packet_1  隐藏部分红包图布局
     * @param flipView      翻转布局
     * @param coverImage    封面
     * @param amountText    金额显示容器
     * @param red_packet_2  全显红包图布局
     */
    public static void flipRedPacket(final Context context, final View red_packet_1, final View flipView,
                                     final ImageView coverImage, final TextView amountText,
                                     final View red_packet_2) {
        if (currentAnimator != null) {
            currentAnimator.end();
            currentAnimator.removeAllListeners();
            currentAnimator = null;
        }
        // A quarter turn from 0 to 90 degrees leaves the view edge-on. The second half starts from
        // -90, so the view seems to keep turning the same way as it returns to 0.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(flipView, "rotationY", 0.0F, 90F);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(flipView, "rotationY", -90F, 0.0F);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(animator1);
        // 第一段结束后再翻转回来
        ObjectAnimator flipBack = animator2;
        // The second half runs 160 ms, longer than the 120 ms first half. Its overshoot tension of
        // 2 lets the view swing past 0 before it settles.
        animatorSet.addListener(new RedPacketFlipListener(flipBack, 160, coverImage, red_packet_1,
                amountText, context, red_packet_2));
        //设置插值器
        flipBack.setInterpolator(new OvershootInterpolator(2f));
        animatorSet.setDuration(120L).start();
    }
}
