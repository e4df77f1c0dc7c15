/*
 * Drives paging for the friend list. Pulling down resets the fragment's pageIndex to 1 and loads
 * it; loading more increments pageIndex first, so requests run 1, 2, 3.
 */
package com.cybetra.yami.ui.user.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/*下拉刷新监听*/
class FollowRefreshListener internal constructor(private val mFragment: FriendFragment) :
    OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mFragment.pageIndex = 1
        mFragment.presenter.loadIntimacy(mFragment.pageIndex)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mFragment.pageIndex++
        mFragment.presenter.loadIntimacy(mFragment.pageIndex)
    }
}
