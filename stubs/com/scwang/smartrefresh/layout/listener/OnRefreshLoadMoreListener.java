// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the readable refresh + load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.b.e_2;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener, e_2 {
}
