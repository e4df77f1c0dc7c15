/*
 * Advances the fragment's shared marquee queue when the current marquee finishes. The finished
 * head is removed, and the new head, if any, goes by its type to its own marquee view: gift
 * broadcast, red packet, flower prize, plane or Xtg notice.
 */
package com.cybetra.yami.ui.live.view.fragment;

import com.cybetra.yami.common.emq.model.GlobalPlanePmdBean;
import com.cybetra.yami.ui.home.widget.GiftPmdBroadCastView;
import com.cybetra.yami.ui.live.im.messagebean.MessageFlowerPrizeNoticeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageXtgPmdNoticeBean;
import com.quatatec.lib_component_common.im.MessageGiftMarqueeBean;

/**
 * A marquee has ended: it leaves the shared marquee queue and the next one shows in its own view.
 */
class MarqueeEndAnimListener implements GiftPmdBroadCastView.OnEndAnimListener {
    private final AudienceFragment fragment;

    MarqueeEndAnimListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEndAnim() {
        // The head is the marquee that just ended, so it is polled. peek then leaves the next one
        // in place until its own end callback removes it.
        fragment.marqueeQueue.poll();
        Object next = fragment.marqueeQueue.peek();
        // A gift marquee resizes the broadcast view before its data is set. An empty queue gives
        // null, which matches no instanceof branch, so nothing shows.
        if (next instanceof MessageGiftMarqueeBean) {
            fragment.resizeMarqueeView((MessageGiftMarqueeBean) next);
            fragment.mInformationBroadCastView.setData((MessageGiftMarqueeBean) next);
        } else if (next instanceof MessageRedPackageMarqueeBean) {
            fragment.view_red_package_marquee.show((MessageRedPackageMarqueeBean) next);
        } else if (next instanceof MessageFlowerPrizeNoticeBean) {
            fragment.mWaterPrizeMarqueeView.show((MessageFlowerPrizeNoticeBean) next);
        } else if (next instanceof GlobalPlanePmdBean) {
            fragment.mWeddingPlaneMarqueeView.show((GlobalPlanePmdBean) next);
        } else if (next instanceof MessageXtgPmdNoticeBean) {
            fragment.mXtgMarqueeView.show((MessageXtgPmdNoticeBean) next);
        }
    }
}
