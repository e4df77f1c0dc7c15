/*
 * Carries a fan-level-up notice: the new medal, its background image and the free gift with its
 * count.
 */
package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM: the viewer's fan-club level went up (medal, free gift).
 */
public class MessageFansUpgradeBean extends BaseBean {
    public String medalName;
    public String backgroundImageURL;
    public String freeGiftPattern;
    public String freeGiftName;
    public int freeGiftQuantity;

    /**
     * Only three fields have getters; medalName and freeGiftName are reached as public fields.
     */
    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public String getFreeGiftPattern() {
        return freeGiftPattern;
    }

    public int getFreeGiftQuantity() {
        return freeGiftQuantity;
    }
}
