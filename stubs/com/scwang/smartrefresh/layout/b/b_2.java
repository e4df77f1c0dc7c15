// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the load-more listener under its obfuscated name (b.b_2 = OnLoadMoreListener; b = onLoadMore).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j_2;

public interface b_2 {
    void b(j_2 refreshLayout);
}
