// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the readable refresh listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.d_2;

public interface OnRefreshListener extends d_2 {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void a(j_2 refreshLayout) {
        onRefresh(refreshLayout);
    }
}
