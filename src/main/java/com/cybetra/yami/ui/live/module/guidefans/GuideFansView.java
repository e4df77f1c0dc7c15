package com.cybetra.yami.ui.live.module.guidefans;

/**
 * The room side of the "join the anchor's fan club" guide.
 */
public interface GuideFansView {
    void onBecomeFanClick();
}
