/*
 * Opens a user's home page when a row of AttentionListSecondFragment's list is tapped, after
 * logging the click.
 */
package com.cybetra.yami.ui.user.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.bean.IntimacyBean

/**
 * A row opens that user's home page.
 */
class AttentionItemClickListener(private val fragment: AttentionListSecondFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // A null adapter, null data or null item at this position gives an empty id.
        val customerId = fragment.mAdapter?.data?.get(position)?.customerId ?: ""
        // The click is logged before the page opens, with the same id.
        fragment.trackClick("user_detail_page_friend_page_click", "进入他人主页点击", customerId)
        PersonalHomePageActivity.start(fragment.mContext, customerId, 20)
    }
}
