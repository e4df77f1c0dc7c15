// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a header view the layout shows while pulled down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
