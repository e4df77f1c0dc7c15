// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh listener under its obfuscated name (b.d_2 = OnRefreshListener; a = onRefresh).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j_2;

public interface d_2 {
    void a(j_2 refreshLayout);
}
