// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a footer view the layout shows while pulled up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
