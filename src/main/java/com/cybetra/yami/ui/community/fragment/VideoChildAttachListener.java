/*
 * Watches rows leaving a PersonalHomeDynamicFragment list: when a detached row holds an
 * EmptyControlVideo under the fragment's videoViewId, it is stopped through DynamicUtils and the
 * fragment's lastAutoPlayPosition is reset to -1.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.cybetra.yami.ui.community.widget.EmptyControlVideo;

/** A row that leaves the list while holding the playing video gives the player up. */
class VideoChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final PersonalHomeDynamicFragment fragment;

    VideoChildAttachListener(PersonalHomeDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        View player = view.findViewById(fragment.videoViewId);
        // A row without such a view, or with another view type under that id, is left alone and
        // the remembered position is kept.
        if (player instanceof EmptyControlVideo) {
            DynamicUtils.stopVideo((EmptyControlVideo) player);
            fragment.lastAutoPlayPosition = -1;
        }
    }
}
