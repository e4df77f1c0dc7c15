/*
 * Load-more callback of the claims list. It moves the fragment's page index forward by one and
 * reloads, so loadData fetches the next page.
 */
package com.cybetra.yami.ui.msg.plugins.red;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;

/**
 * Load more on the claims list: the next page.
 */
class RefreshListener implements b_2 {
    private final RedDetailDialogFragment fragment;

    RefreshListener(RedDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshLayout) {
        // The index is raised before loadData, which reads it.
        fragment.setPageIndex(fragment.getPageIndex() + 1);
        fragment.loadData();
    }
}
