package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * During a game: shows or hides the message list over the game.
 */
class TapClickListener implements View.OnClickListener {
    private final AudienceFragment fragment;

    TapClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RecyclerView list = fragment.mRvMessageList;
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
