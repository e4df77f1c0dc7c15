/*
 * Paging for IntimacyFragment. Pulling down resets pageNum to 1 and requests it; loading more
 * increments pageNum before requesting, so later loads ask for pages 2, 3 and onward.
 */
package com.cybetra.yami.ui.user.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/*下拉刷新监听*/
class IntimacyRefreshListener internal constructor(private val mFragment: IntimacyFragment) :
    OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mFragment.pageNum = 1
        mFragment.presenter.upgradeIntimacy(mFragment.pageNum)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mFragment.pageNum++
        mFragment.presenter.upgradeIntimacy(mFragment.pageNum)
    }
}
