package com.quatatec.plus.statistic.refresh;

/** The refresh layout a RefreshLoadMoreListener is called from. */
public interface RefreshLayout {
}
