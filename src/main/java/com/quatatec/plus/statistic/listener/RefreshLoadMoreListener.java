package com.quatatec.plus.statistic.listener;

import androidx.annotation.NonNull;

import com.quatatec.plus.statistic.refresh.RefreshLayout;

/** Pull-to-refresh and load-more callbacks of a list page. */
public interface RefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout layout);

    void onLoadMore(@NonNull RefreshLayout layout);
}
