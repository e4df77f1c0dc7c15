// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh + load-more listener under its obfuscated name (b.e_2 = OnRefreshLoadMoreListener).
package com.scwang.smartrefresh.layout.b;

public interface e_2 extends d_2, b_2 {
}
