/*
 * Handles child-view clicks in the intimacy list: it logs a tracking event for the clicked row's
 * customer, then asks the presenter to change that customer's status when the follow icon is the
 * view that was hit.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FollowClickListener constructor(private val fragment: IntimacyFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The row is read from the fragment's own adapter, not from the adapter argument, and a
        // missing row gives an empty customer id.
        val bean = fragment.getAdapter()?.data?.get(position)
        val customerId = bean?.customerId ?: ""
        fragment.trackEvent("follow_friend_page_button_click", "关注他人按钮点击", customerId)
        when (view.id) {
            R.id.iv_opera -> {
                fragment.presenter.updateIntimacyStatus(customerId, 1, position)
            }
        }
    }
}
