/*
 * Turns the refresh layout's gestures into fragment queries: refresh always reloads page one, and
 * load-more pages forward from mCurrentPage.
 */
package com.cybetra.yami.ui.home.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class RefreshLoadMoreListener constructor(private val fragment: MyDefenderListFragment) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.queryDefenderListInfo(MyDefenderListFragment.FIRST_PAGE)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With rows shown after page 2, load-more asks for page 3; with no rows, it starts again
        // at page one.
        if ((fragment.mAdapter?.data?.size ?: 0) > 0) {
            fragment.queryDefenderListInfo(fragment.mCurrentPage + 1)
        } else {
            fragment.queryDefenderListInfo(MyDefenderListFragment.FIRST_PAGE)
        }

    }
}
