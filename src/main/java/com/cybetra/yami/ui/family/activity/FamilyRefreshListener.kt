/*
 * Pull-to-refresh and load-more handler for the family application list; both only ask the
 * activity's presenter for a page, and the answer arrives through showApplyList.
 */
package com.cybetra.yami.ui.family.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * <p>
 * 刷新家族申请列表
 */
internal class FamilyRefreshListener(private val activity: FamilyVerificationRequestActivity): OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.presenter?.loadApplyList(FamilyVerificationRequestActivity.FIRST_PAGE)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: with rows shown and page 2 last loaded, load-more asks for page 3; with no rows
        // it starts again from the first page.
        val nextPage = if ((activity.adapter?.data?.size ?: 0) > 0) {
            activity.page + 1
        } else {
            FamilyVerificationRequestActivity.FIRST_PAGE
        }
        activity.presenter?.loadApplyList(nextPage)
    }
}
