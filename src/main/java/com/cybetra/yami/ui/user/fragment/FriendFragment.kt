/*
 * Shows a paged list of users from IntimacyPresenter and opens a user's home page on tap.
 * onViewCreated builds the adapter, the empty view and the two refresh callbacks. Those callbacks
 * set pageIndex and ask the presenter for that page. showIntimacyList later reads the same
 * pageIndex to decide whether to replace or append rows.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.e
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.ui.user.contract.IntimacyContract
import com.cybetra.yami.presenter.IntimacyPresenter
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.adapter.FollowFriendAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import kotlinx.android.synthetic.main.fragment_intimacy.*
import org.json.JSONException
import org.json.JSONObject

class FriendFragment : BaseFragment<IntimacyPresenter>(), IntimacyContract.View {
    private val pageName: String = "friend_page"

    /**
     * Shared by the refresh callbacks and showIntimacyList, so it must still hold the requested
     * page when the result arrives.
     */
    var pageIndex = 1
    internal var adapter: FollowFriendAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun initLazy() {
        presenter.attachView(this)
    }

    override fun initView() {
        // The first request goes through checkIntimacy, while later pages and reloads go through
        // loadIntimacy.
        presenter.checkIntimacy(pageIndex)
    }

    override fun showIntimacyList(beans: List<IntimacyBean>) {
        smart_refresh?.c()
        smart_refresh?.f()
        // Page 1 replaces the rows and any higher page appends them, so a reload that resets
        // pageIndex drops older pages; nothing happens while the adapter is null.
        if (pageIndex == 1) {
            adapter?.setNewData(beans)
        } else {
            adapter?.addData(beans)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        adapter = FollowFriendAdapter()
        mRecyclerView.adapter = adapter
        var emptyView = EmptyView(mContext)
        // The empty view is chosen once here by comparing NetworkUtils.g() with NETWORK_NO and is
        // not rechecked on later reloads.
        if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyIcon(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            emptyView
                    .setEmptyIcon(R.drawable.ic_empty_no_data).setEmptyText(getString(R.string.relation_friends))
        }
        adapter?.setEmptyView(emptyView)
        smart_refresh?.a(object : e {
            override fun b(refreshLayout: j) {
                // Raised before the request, so with pages 1 and 2 loaded the next request is page
                // 3 and its result is appended.
                pageIndex++
                presenter.loadIntimacy(pageIndex)
            }

            override fun a(refreshLayout: j) {
                pageIndex = 1
                presenter.loadIntimacy(pageIndex)
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            var _adapter = adapter as FollowFriendAdapter
            var bean = _adapter.data[position]
            // A null customerId becomes an empty string, which is still reported and passed to the
            // home page activity.
            var userIden = bean.customerId ?: ""
            reportEvent("user_detail_page_friend_page_click", "进入他人主页点击", userIden)
            PersonalHomePageActivity.start(context, userIden, 20)
        }
    }

    override fun update(value: Int) {

    }

    internal fun reportEvent(eventCode: String?, eventName: String?, userIden: String?) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("tab_name", "follow")
            jsonObject.put("user_iden", userIden)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // pageName fills both page arguments, and the payload is sent even if building it threw.
        EventTracker.trackClick(
            eventCode,
            eventName,
            pageName,
            pageName,
            jsonObject
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun removeLoadingPage(): FollowFriendAdapter? {
        return adapter
    }

    fun setAdapter(adapter: FollowFriendAdapter?) {
        this.adapter = adapter
    }
}
