/*
 * Opens the tapped user's profile from the intimacy list. It takes customerId at the tapped index
 * from the fragment's adapter, or "" if the adapter or data is null, sends the click event through
 * trackEvent, then starts PersonalHomePageActivity.
 */
package com.cybetra.yami.ui.user.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.bean.IntimacyBean

/*item 点击监听*/
internal class IntimacyItemClickListener(private val mFragment: IntimacyFragment) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {

        val customerId =
            mFragment.adapter?.data?.get(i)?.customerId ?: ""
        mFragment.trackEvent("user_detail_page_friend_page_click", "进入他人主页点击", customerId)
        PersonalHomePageActivity.start(mFragment.mContext, customerId, 20)
    }
}
