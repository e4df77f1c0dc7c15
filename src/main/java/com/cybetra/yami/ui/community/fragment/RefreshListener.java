/*
 * Refresh listener of the community notice activity: one callback asks the presenter for the first
 * page, the other for the page after the presenter's current one.
 */
package com.cybetra.yami.ui.community.fragment;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.e_2;

/** Pull down reloads the notices from page 1, pull up loads the next page. */
class RefreshListener implements e_2 {
    private final CommunityNoticeActivity activity;

    RefreshListener(CommunityNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshLayout) {
        if (activity.presenter != null) {
            activity.presenter.queryCommunityNotice(CommunityNoticeActivity.FIRST_PAGE);
        }
    }

    @Override
    public void b(j_2 refreshLayout) {
        if (activity.presenter != null) {
            // E.g. with presenter.page at 2 this requests page 3; a null presenter skips the
            // request.
            activity.presenter.queryCommunityNotice(activity.presenter.page + 1);
        }
    }
}
