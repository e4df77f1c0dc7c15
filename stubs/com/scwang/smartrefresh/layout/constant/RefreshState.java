// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the layout's state.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
