// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): makes the header every new layout gets.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
