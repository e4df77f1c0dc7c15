package com.quatatec.plus.statistic.listener;

/** The host of a list page (its refresh layout) told when loading ends and whether more pages exist. */
public interface ListStateListener {
    void setLoadMoreEnabled(boolean enabled);

    void finishRefresh();

    void finishLoadMore();
}
