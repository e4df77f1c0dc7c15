package com.cybetra.yami.common.extra.base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cybetra.yami.R;

/**
 * Load-more row of a list: a spinner while loading, a retry text on failure, an end text when all
 * is loaded.
 */
public class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
