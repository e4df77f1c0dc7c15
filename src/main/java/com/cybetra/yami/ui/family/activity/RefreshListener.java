package com.cybetra.yami.ui.family.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.e_2;

/**
 * Pull reloads page 1; load more asks for the page after the current one.
 */
class RefreshListener implements e_2 {
    private final DrawRedPackageHomeActivity activity;

    RefreshListener(DrawRedPackageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshLayout) {
        DrawRedPackageHomeActivity.doRequestList(activity, 1);
    }

    @Override
    public void b(j_2 refreshLayout) {
        DrawRedPackageHomeActivity.doRequestList(activity, DrawRedPackageHomeActivity.getCurrentPage(activity) + 1);
    }
}
