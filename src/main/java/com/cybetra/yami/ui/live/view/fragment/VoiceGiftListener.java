/*
 * Drives a queue of full-screen gift and vehicle animations kept by the fragment, advancing it
 * when the current one ends. The head of the queue is taken to be the animation that just
 * finished.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

import com.cybetra.yami.ui.live.utils.VoiceGiftUtil;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;

/**
 * A full-screen gift animation has finished: the next queued vehicle or gift animation plays.
 */
class VoiceGiftListener implements VoiceGiftUtil.Listener {
    private final AudienceFragment fragment;

    VoiceGiftListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftAnimationEnd() {
        // The finished animation is removed first, so the next entry becomes the head and is then
        // read without being removed.
        fragment.giftAnimationQueue.poll();
        // An empty queue hides the animation container and stops the chain until new entries
        // arrive.
        if (fragment.giftAnimationQueue.isEmpty()) {
            fragment.rel_svg.setVisibility(View.GONE);
            return;
        }
        MessageGiftAnimationBean next = fragment.giftAnimationQueue.getFirst();
        // Type 1 plays on the vehicle view with the room label. Any other type is handed back to
        // the fragment's own player.
        if (next.animationType == 1) {
            fragment.mCarView.play(next.getAnimateUrl(), next.getSendNickName(), next.getGiftName(), "直播间");
        } else {
            fragment.playNextGiftAnimation();
        }
    }
}
