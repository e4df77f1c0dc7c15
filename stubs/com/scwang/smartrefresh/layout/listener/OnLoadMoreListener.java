// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the readable load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;

public interface OnLoadMoreListener extends b_2 {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void b(j_2 refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
