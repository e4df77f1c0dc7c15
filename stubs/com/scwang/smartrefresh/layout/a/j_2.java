// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh layout under its obfuscated name (a.j_2 = RefreshLayout).
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j_2 extends j, RefreshLayout {
}
