/*
 * Opens the personal home page of the customer in a tapped intimacy row, after logging a tracking
 * event for that customer.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.bean.IntimacyBean

class ProfileClickListener constructor(private val fragment: IntimacyFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The row comes from the fragment's adapter, and a missing row gives an empty customer id,
        // which is still tracked and passed to the activity.
        val bean = fragment.getAdapter()?.data?.get(position)
        val customerId = bean?.customerId ?: ""
        fragment.trackEvent(
            "user_detail_page_friend_page_click",
            "进入他人主页点击",
            customerId
        )
        PersonalHomePageActivity.start(
            fragment.mContext,
            customerId,
            20
        )
    }
}
