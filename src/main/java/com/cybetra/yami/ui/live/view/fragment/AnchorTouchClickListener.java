package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

/**
 * A tap on the room's empty area closes popups and moves the new-user guide on.
 */
class AnchorTouchClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    AnchorTouchClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRoomTouched();
    }
}
