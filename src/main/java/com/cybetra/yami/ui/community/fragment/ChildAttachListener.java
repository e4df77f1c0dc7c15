/*
 * Watches rows leaving a dynamic list's RecyclerView and, if the leaving row holds the fragment's
 * video view, removes that player and clears the fragment's record of the last played row;
 * attaching rows are ignored.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.community.utils.DynamicUtils;

/** A row that leaves the list while holding the playing video gives the player up. */
class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final DynamicListFragment fragment;

    ChildAttachListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        View container = view.findViewById(R.id.videoContent);
        // The player is looked up by fragment.videoViewId inside the row's videoContent container;
        // rows lacking either are left alone.
        if (container != null && container.findViewById(fragment.videoViewId) != null) {
            DynamicUtils.removePlayer((com.cybetra.yami.ui.community.widget.EmptyControlVideo) container.findViewById(fragment.videoViewId));
            // -1 is no adapter position, so no row counts as last played after this.
            fragment.lastPlayedPosition = -1;
        }
    }
}
