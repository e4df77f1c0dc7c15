package com.cybetra.yami.ui.user.fragment;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;

/**
 * Load-more of VoicerListFragment: the next page starts after the rows already shown, and is appended.
 */
class LoadMoreListener implements b_2 {
    final VoicerListFragment fragment;

    LoadMoreListener(VoicerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshLayout) {
        fragment.isFirstPage = false;
        fragment.presenter.loadVoicerList(fragment.pageSize, String.valueOf(fragment.adapter.getData().size()),
            fragment.categoryType, fragment.categoryId + "");
        fragment.mRefreshLayout.finishLoadMore();
    }
}
