package com.cybetra.yami.ui.live.utils;

import android.text.TextUtils;

import com.cybetra.yami.ui.live.widget.GiftHfLayout;
import com.quatatec.lib_component_common.im.MessageGiftBannerBean;

import java.util.LinkedList;

/**
 * The two gift-banner lanes of a room. Each lane plays the head of its queue; when a banner ends it
 * leaves the queue and the next one plays. Banners with the same bannerMsgNo are one combo.
 */
public class GiftBannerHelper {

    public static boolean containsSameBanner(LinkedList<MessageGiftBannerBean> queue, MessageGiftBannerBean bean) {
        for (MessageGiftBannerBean queued : queue) {
            if (TextUtils.equals(queued.bannerMsgNo, bean.bannerMsgNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A waiting banner of the same combo takes the newer count.
     */
    public static void mergeBanner(LinkedList<MessageGiftBannerBean> queue, MessageGiftBannerBean bean) {
        for (MessageGiftBannerBean queued : queue) {
            if (TextUtils.equals(queued.bannerMsgNo, bean.bannerMsgNo) && bean.bannerCount > queued.bannerCount) {
                queued.bannerCount = bean.bannerCount;
                queued.giftNum = bean.giftNum;
            }
        }
    }

    /**
     * Plays bean in the lane; the caller puts it at the head of queue. At its end the head leaves
     * the queue and the next queued banner plays.
     */
    public static void playBanner(GiftHfLayout layout, LinkedList<MessageGiftBannerBean> queue, MessageGiftBannerBean bean) {
        layout.setOnBannerEndListener(() -> {
            if (!queue.isEmpty()) {
                queue.removeFirst();
            }
            if (!queue.isEmpty()) {
                playBanner(layout, queue, queue.getFirst());
            }
        });
        layout.setPreparePlayNumAnimation(bean.bannerUrl, "" + bean.giftNum, "" + bean.bannerCount, bean.bannerKeepTime, true);
    }
}
