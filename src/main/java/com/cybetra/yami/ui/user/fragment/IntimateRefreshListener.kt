/*
 * Holds the paging callbacks for IntimateFragment: a resets pageIndex to 1 so the result replaces
 * the list, and b increments it so the result is appended.
 */
package com.cybetra.yami.ui.user.fragment

import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.e

class IntimateRefreshListener(private val fragment: IntimateFragment) : e {

    override fun a(refreshLayout: j) {
        fragment.pageIndex = 1
        fragment.presenter.loadIntimacy(fragment.pageIndex)
    }

    override fun b(refreshLayout: j) {
        fragment.pageIndex++
        fragment.presenter.loadIntimacy(fragment.pageIndex)
    }
}
