// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh layout as readable listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
