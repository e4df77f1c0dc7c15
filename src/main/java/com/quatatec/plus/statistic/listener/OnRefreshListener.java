package com.quatatec.plus.statistic.listener;

import com.scwang.smartrefresh.layout.b.d_2;

/**
 * Pull-to-refresh of a SmartRefreshLayout, under the name the screens cast their lambdas to.
 */
public interface OnRefreshListener extends d_2 {
}
