/*
 * Forwards clicks on the bound delete view to SubmitVideoView.onViewClicked with the clicked view.
 * ButterKnife's debouncing base drops rapid repeat clicks before doClick runs.
 */
package com.cybetra.yami.ui.community.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
    final SubmitVideoView view;
    final SubmitVideoView_ViewBinding binding;
    DeleteClickListener(SubmitVideoView_ViewBinding binding, SubmitVideoView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        view.onViewClicked(p0);
    }
}
