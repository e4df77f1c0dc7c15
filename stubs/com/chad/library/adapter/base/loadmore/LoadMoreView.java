// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the load-more row an adapter is given; subclasses name its layout and the views of its states.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
