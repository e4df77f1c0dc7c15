/*
 * A pull-down refresh has the activity's presenter query the dynamic's detail again by the
 * activity's dynamic id. With no presenter, nothing happens.
 */
package com.cybetra.yami.ui.community.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d_2;

/** Pull down reads the dynamic again. */
class DetailRefreshListener implements d_2 {
    private final DynamicDetailActivity activity;

    DetailRefreshListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshLayout) {
        if (activity.presenter != null) {
            activity.presenter.queryArticleDetail(activity.getDynamicId());
        }
    }
}
