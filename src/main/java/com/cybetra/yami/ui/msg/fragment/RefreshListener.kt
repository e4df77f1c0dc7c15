/*
 * a() reloads page 1. b() requests the page after currentPage when the list has items, and
 * otherwise restarts at page 1.
 */
package com.cybetra.yami.ui.msg.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

class RefreshListener(private val fragment: ChooseReceiverDialogFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.loadPage(ChooseReceiverDialogFragment.FIRST_PAGE) }

    override fun b(refreshLayout: j_2) {
        if (fragment.adapter?.itemCount?:0>0) {
            fragment.loadPage(fragment.currentPage + 1)
        } else {
            fragment.loadPage(ChooseReceiverDialogFragment.FIRST_PAGE)
        }
    }
}
