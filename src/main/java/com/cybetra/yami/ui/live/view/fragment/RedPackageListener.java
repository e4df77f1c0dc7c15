package com.cybetra.yami.ui.live.view.fragment;

import com.cybetra.yami.ui.live.widget.RedPackageView;

/**
 * A tap on the red-packet entry: the room's red packet is looked up again.
 */
class RedPackageListener implements RedPackageView.RedPListener {
    private final AudienceFragment fragment;

    RedPackageListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpenRedPackage(String redPackageId) {
        fragment.presenter.loadRedPackageInfo(fragment.roomId);
    }
}
