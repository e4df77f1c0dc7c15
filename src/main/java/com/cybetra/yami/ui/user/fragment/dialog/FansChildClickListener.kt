/*
 * Handles taps on child views of a fan row in FansFragment's list. The tap is recorded with that
 * row's customer id, and only the follow icon asks the presenter for status 1 on that id.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.bean.IntimacyBean

/**
 * Follow button of a fan row: follows that fan; update() then refreshes the row.
 */
class FansChildClickListener(private val fragment: FansFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // A missing adapter, data list or id gives "", which is still tracked and sent.
        val customerId = fragment.mAdapter?.data?.get(position)?.customerId ?: ""
        fragment.trackClick("follow_friend_page_button_click", "关注他人按钮点击", customerId)
        if (view.id == R.id.iv_opera) {
            // The row position goes with the request so that row can be updated afterwards.
            fragment.presenter.updateIntimacyStatus(customerId, 1, position)
        }
    }
}
