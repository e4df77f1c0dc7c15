package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * 5 s after entering a room with a game running: the game view shows if the game still runs.
 */
class GameStateRunnable implements Runnable {
    private final AudienceFragment fragment;

    GameStateRunnable(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.currentLiveInfo != null && fragment.currentLiveInfo.gameState == 1 && fragment.mBridgeWebView != null) {
            fragment.mBridgeWebView.setVisibility(View.VISIBLE);
        }
    }
}
