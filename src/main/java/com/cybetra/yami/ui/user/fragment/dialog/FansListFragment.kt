/*
 * Shows a paged list of IntimacyBean rows in a RecyclerView backed by FansListAdapter, fed through
 * IntimacyPresenter and its IntimacyContract.View callbacks. loadData asks the presenter for the
 * page in pageIndex. The presenter answers through showIntimacyList, which replaces the list on
 * page 1 and appends otherwise, and through update, which marks one row as followed. The click,
 * child-click and scroll listeners are each built with this fragment, and trackClick sends a
 * fans-tab statistics event carrying a user id.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.user.adapter.FansListAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import com.cybetra.yami.ui.user.contract.IntimacyContract
import com.cybetra.yami.presenter.IntimacyPresenter
import kotlinx.android.synthetic.main.fragment_intimacy.*
import org.json.JSONException
import org.json.JSONObject

/**
 * 粉丝列表
 */
class FansFragment : BaseFragment<IntimacyPresenter>(), IntimacyContract.View {

    /**
     * Passed as both page arguments of every event that trackClick sends.
     */
    private val mCurrentPage = "friend_page"
    var mAdapter: FansListAdapter? = null
    /**
     * Page number shared by loadData and showIntimacyList; page 1 replaces the adapter data, and
     * any other page is appended.
     */
    var pageIndex = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun initPresenter() {
        presenter.attachView(this)
    }

    override fun loadData() {
        presenter.loadIntimacyPage(pageIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        mAdapter = FansListAdapter()
        mRecyclerView.adapter = mAdapter
        mAdapter?.onItemChildClickListener = FansChildClickListener(this)
        val mEmptyView = EmptyView(mContext)
        // The empty-view image and text are chosen once here from the network state at view
        // creation, and are not changed later when connectivity changes.
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            mEmptyView.setEmptyImage(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            mEmptyView.setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText(getString(R.string.relation_fans))
        }
        mAdapter?.setEmptyView(mEmptyView)
        smart_refresh?.a(IntimacyLevelScrollListener(this))
        mAdapter?.setOnItemClickListener(FansItemClickListener(this))
    }

    /**
     * 更新关注状态
     */
    override fun update(pos: Int) {
        val intimacyBean = mAdapter?.getItem(pos)
        if (intimacyBean != null) {
            // Sets attention to "1" on the row's bean; if there is no item at pos this is skipped,
            // but the row is still notified.
            intimacyBean.setAttention("1")
        }
        // Passing the bean as the payload lets the adapter rebind only the changed part of that
        // row.
        mAdapter?.notifyItemChanged(pos, intimacyBean)
    }

    override fun showIntimacyList(beans: List<IntimacyBean>) {
        smart_refresh?.c()
        smart_refresh?.f()
        if (pageIndex == 1) {
            mAdapter?.setNewData(beans)
        } else {
            mAdapter?.addData(beans)
        }

    }


    internal fun trackClick(eventCode: String, eventName: String, customerId: String) {
        // The payload holds the tab name "fans" and the given customerId. A JSONException is only
        // printed, and the event is still sent with whatever was already put.
        val `object` = JSONObject()
        try {
            `object`.put("tab_name", "fans")
            `object`.put("user_iden", customerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        StatisticsUtils.trackEvent(eventCode,
                eventName,
                mCurrentPage,
                mCurrentPage,
                `object`)
    }

}
