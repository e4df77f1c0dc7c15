/*
 * Lists IntimacyBean entries page by page in a RecyclerView wrapped in a SmartRefreshLayout.
 * loadData sends pageIndex to IntimacyPresenter.upgradeIntimacy, and the results come back through
 * showIntimacyList. FollowFriendRefreshListener and FollowFriendItemClickListener hold this
 * fragment, which lets them read pageIndex and mAdapter and call trackClick. The empty view's icon
 * and text depend on the network state at the time the view is created.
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
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.user.adapter.FollowFriendAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import com.cybetra.yami.presenter.IntimacyPresenter
import com.cybetra.yami.ui.user.contract.IntimacyContract
import org.json.JSONException
import org.json.JSONObject

class FollowFriendFragment : BaseFragment<IntimacyPresenter>(), IntimacyContract.View {
    var pageIndex = 1
    var mAdapter : FollowFriendAdapter? = null
    private val mCurrentPage = "friend_page"
    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun showIntimacyList(beans: List<IntimacyBean>) {
        // The view is null once the fragment's view has been destroyed; in that case the
        // refresh-layout calls do not run.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            c()
            f()
        }

        // Page 1 resets the list to the new beans; any other page number extends it, so 15 beans
        // on page 3 follow the rows already loaded.
        if (pageIndex == 1) {
            mAdapter?.setNewData(beans)
        } else {
            mAdapter?.addData(beans)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        // mAdapter is set inside apply, so a missing RecyclerView leaves mAdapter null, and the
        // empty-view and listener setup below then does nothing.
        view.findViewById<RecyclerView> (R.id.mRecyclerView)?.apply {
            this.layoutManager = layoutManager
            mAdapter = FollowFriendAdapter()
        }?.adapter = mAdapter
        val emptyView = EmptyView(mContext)
        // Without a network, the network_none text and icon are shown; otherwise the
        // relation_friends text is shown.
        if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO) emptyView.setIcon(R.drawable.icon_network_none).setText(getString(R.string.network_none))
        else emptyView.setIcon(R.drawable.ic_empty_no_data).setText(getString(R.string.relation_friends))

        mAdapter?.setEmptyView(emptyView)
        view.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            a(FollowFriendRefreshListener(this@FollowFriendFragment))

        }

        mAdapter?.setOnItemClickListener(FollowFriendItemClickListener(this))
    }
    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        // This is a different presenter call from the one the attention list uses, with the same
        // current pageIndex argument.
        mPresenter.upgradeIntimacy(pageIndex)
    }

    /**
     * The event is tagged with tab "follow" while mCurrentPage stays "friend_page". A
     * JSONException is printed, and tracking still goes ahead with the partly filled properties.
     */
    internal fun trackClick(eventCode: String, eventName: String, customerId: String) {
        val properties = JSONObject()
        try {
            properties.put("tab_name", "follow")
            properties.put("user_iden", customerId)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        StatisticsUtils.trackClick(eventCode, eventName, mCurrentPage, mCurrentPage, properties)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun update(pos: Int) {
    }
}
