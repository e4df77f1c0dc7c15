// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh layout under one of its obfuscated names (a.j).
package com.scwang.smartrefresh.layout.a;

public interface j {
}
