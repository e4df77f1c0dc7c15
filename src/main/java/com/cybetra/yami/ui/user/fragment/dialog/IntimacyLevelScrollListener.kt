package com.cybetra.yami.ui.user.fragment.dialog

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

/**
 * Pull to refresh reloads the fans from page 1; loading more asks for the next page.
 */
class IntimacyLevelScrollListener(private val fragment: FansFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.pageIndex = 1
        fragment.presenter.loadIntimacyPage(fragment.pageIndex)
    }

    override fun b(refreshLayout: j_2) {
        fragment.pageIndex++
        fragment.presenter.loadIntimacyPage(fragment.pageIndex)
    }
}
