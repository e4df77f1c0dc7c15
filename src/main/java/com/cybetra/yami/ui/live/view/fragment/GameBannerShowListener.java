/*
 * Copies the game banner's show callback onto the fragment's game_banner view, making it visible
 * or gone.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

import com.cybetra.yami.ui.live.widget.GameBannerPageView;

/**
 * The game entry shows only while it has games.
 */
class GameBannerShowListener implements GameBannerPageView.ShowListener {
    private final AudienceFragment fragment;

    GameBannerShowListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden banner gives up its layout space.
        fragment.game_banner.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
