/*
 * Shows the intimacy list with paging. onViewCreated builds the RecyclerView, the adapter, the
 * empty view and the listeners, and initView requests page pageNum from the presenter. Each page
 * given to showIntimacyList replaces the list when pageNum is 1 and is appended otherwise. pageNum
 * is shared with IntimacyRefreshListener, which resets or advances it before each request.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.presenter.IntimacyPresenter
import com.cybetra.yami.ui.user.adapter.FollowFriendAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import com.cybetra.yami.ui.user.contract.IntimacyContract
import org.json.JSONException
import org.json.JSONObject

class IntimacyFragment : BaseFragment<IntimacyPresenter>(),
    IntimacyContract.View {

    var pageNum = 1
    /**
     * Required by the contract; it does nothing here.
     */
    override fun update(isListEmpty: Int) {}
    var adapter: FollowFriendAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun initLazy() {
        presenter.attachView(this)
    }

    override fun initView() {
        presenter.upgradeIntimacy(pageNum)
    }

    /**
     * If this runs before onViewCreated creates the adapter, the safe calls drop the data.
     */
    override fun showIntimacyList(data: List<IntimacyBean>) {
        val smartRefreshLayout = view?.findViewById<SmartRefreshLayout?>(R.id.smart_refresh)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.c()
            smartRefreshLayout.f()
        }
        // pageNum is read when the data arrives, so it must still hold the page that was
        // requested.
        if (pageNum == 1) {
            adapter?.setNewData(data)
        } else {
            adapter?.addData(data)
        }
    }

    private val pageTag = "friend_page"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = layoutManager
        adapter = FollowFriendAdapter()

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = adapter
        val emptyView = EmptyView(mContext)
        // Network status is checked only once here, so the empty view keeps this image and text
        // until the view is created again.
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyImage(R.drawable.icon_network_none)
                .setEmptyText(getString(R.string.network_none))
        } else {
            emptyView.setEmptyImage(R.drawable.ic_empty_no_data)
                .setEmptyText(getString(R.string.relation_follow))
        }
        adapter?.setEmptyView(emptyView)
        val smartRefreshLayout = view.findViewById<SmartRefreshLayout?>(R.id.smart_refresh)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(
                IntimacyRefreshListener(
                    this
                )
            )
        }
        adapter?.setOnItemClickListener(IntimacyItemClickListener(this))
    }

    /**
     * Builds click properties with tab "friend" and the user id, and passes pageTag as both page
     * arguments. A JSON error is printed and the event is still sent.
     */
    internal fun trackEvent(eventName: String, des: String, userId: String) {
        val callEvent = JSONObject()
        try {
            callEvent.put("tab_name", "friend")
            callEvent.put("user_iden", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackClick(eventName, des, pageTag, pageTag, callEvent)
    }
}
