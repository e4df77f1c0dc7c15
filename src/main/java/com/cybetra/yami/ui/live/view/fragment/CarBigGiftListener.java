/*
 * Advances the fragment's shared gift animation queue when an entry vehicle finishes. The finished
 * head is dropped, and the new head either plays as a vehicle or goes to the fragment's gift
 * animation path.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

import com.cybetra.yami.ui.chatroom.view.view.CarView;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;

/**
 * An entry vehicle has finished: the next queued vehicle or gift animation plays.
 */
class CarBigGiftListener implements CarView.BigGiftListener {
    private final AudienceFragment fragment;

    CarBigGiftListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayFinished() {
        // The head of the queue is the item that just played, so it is removed first. An empty
        // queue then hides the animation container.
        fragment.giftAnimationQueue.poll();
        if (fragment.giftAnimationQueue.isEmpty()) {
            fragment.rel_svg.setVisibility(View.GONE);
            return;
        }
        // getFirst reads the head without removing it; it stays queued until its own finish
        // callback polls it.
        MessageGiftAnimationBean next = fragment.giftAnimationQueue.getFirst();
        // animationType 1 plays in the car view with the room label; any other type goes through
        // playNextGiftAnimation.
        if (next.animationType == 1) {
            fragment.mCarView.play(next.getAnimateUrl(), next.getSendNickName(), next.getGiftName(), "直播间");
        } else {
            fragment.playNextGiftAnimation();
        }
    }
}
