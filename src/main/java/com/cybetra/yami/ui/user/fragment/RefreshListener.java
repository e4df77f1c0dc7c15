package com.cybetra.yami.ui.user.fragment;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d_2;

/**
 * Pull-to-refresh of VoicerListFragment: reloads the first page of the current category.
 */
class RefreshListener implements d_2 {
    final VoicerListFragment fragment;

    RefreshListener(VoicerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshLayout) {
        fragment.changeCategory(fragment.categoryId);
        refreshLayout.finishRefresh();
    }
}
