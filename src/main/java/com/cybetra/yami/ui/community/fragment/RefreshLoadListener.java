/*
 * Drives paging of the community list fragment through its presenter: one callback requests page
 * 1, the other the page after the presenter's pageNumber.
 */
package com.cybetra.yami.ui.community.fragment;

import com.cybetra.yami.ui.community.presenter.CommunityListPresenter;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.e_2;

/** Pull down loads page 1 again, pull up the next page. */
class RefreshLoadListener implements e_2 {
    private final CommunityListFragment fragment;

    RefreshLoadListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshLayout) {
        CommunityListPresenter presenter = fragment.presenter2;
        if (presenter != null) {
            presenter.queryDynamicList(1);
        }
    }

    @Override
    public void b(j_2 refreshLayout) {
        CommunityListPresenter presenter = fragment.presenter2;
        if (presenter != null) {
            // With pageNumber 3 this asks for page 4; without a presenter no request is made.
            presenter.queryDynamicList(presenter.pageNumber + 1);
        }
    }
}
