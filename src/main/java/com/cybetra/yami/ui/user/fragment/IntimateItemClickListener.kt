/*
 * Handles a row tap in IntimateFragment's list. It ignores the adapter passed in and reads the row
 * from the fragment's own adapter. It then reports the click and opens PersonalHomePageActivity
 * for that row's customerId.
 */
package com.cybetra.yami.ui.user.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.bean.IntimacyBean

class IntimateItemClickListener(private val fragment: IntimateFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {
        val intimateAdapter = fragment.removeLoadingPage()
        val data = intimateAdapter?.data
        val bean = data?.get(position)
        // A missing adapter, row or customerId each fall back to an empty id.
        val userIden = bean?.customerId ?: ""
        fragment.reportEvent("user_detail_page_friend_page_click", "进入他人主页点击", userIden)
        PersonalHomePageActivity.start(fragment.mContext, userIden, 20)
    }
}
