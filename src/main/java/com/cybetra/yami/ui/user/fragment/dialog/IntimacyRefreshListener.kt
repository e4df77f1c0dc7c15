/*
 * Drives paging for IntimacyFragment: a restarts at page 1 and b advances by one page, and each
 * then asks the presenter to load the fragment's current page.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

class IntimacyRefreshListener constructor(private val fragment: IntimacyFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.setPage(1)
        fragment.presenter.loadIntimacyPage(fragment.getPage())
    }

    override fun b(refreshLayout: j_2) {
        fragment.setPage(fragment.getPage()+1)
        fragment.presenter.loadIntimacyPage(fragment.getPage())
    }
}
