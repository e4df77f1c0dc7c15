/*
 * Forwards SmartRefreshLayout callbacks to BlackListActivity.requestPage and picks the page number
 * from the adapter and currentPage.
 */
package com.cybetra.yami.ui.msg.activity

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

class BlackListRefreshListener internal constructor(private val activity: BlackListActivity) : e_2 {
    // 重新加载第一页
    override fun a(refreshLayout: j_2) {
        activity.requestPage(BlackListActivity.FIRST_PAGE)
    }
    // 已有数据时加载下一页，否则重新加载第一页
    override fun b(refreshLayout: j_2) {
        // Example: with rows loaded and currentPage 2, page 3 is requested. With no adapter or no
        // rows, page 1 is requested.
        val itemCount = activity.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            activity.requestPage(activity.currentPage + 1)
        } else {
            activity.requestPage(BlackListActivity.FIRST_PAGE)
        }
    }
}
