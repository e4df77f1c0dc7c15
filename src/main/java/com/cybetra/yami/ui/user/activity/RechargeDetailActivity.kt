/*
 * Lists the user's trade records page by page with pull-to-refresh and load-more. Refresh resets
 * pageIndex to 1 and load-more increments it; both then call loadData, which asks
 * RechargeDetailPresenter for that page of pageSize records, and the presenter reports back
 * through showTradeRecords. That callback replaces the adapter data on page 1 and appends on later
 * pages, treating a short or empty page as the last. Tapping a record that has a customer id opens
 * that person's home page.
 */
package com.cybetra.yami.ui.user.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.user.adapter.TradeRecordAdapter as RechargeDetailAdapter
import com.cybetra.yami.ui.user.bean.TradeRecordBean
import com.cybetra.yami.presenter.RechargeDetailContract
import com.cybetra.yami.presenter.RechargeDetailPresenter
import kotlinx.android.synthetic.main.activity_recharge_detail.*

class RechargeDetailActivity : BaseActivity<RechargeDetailPresenter>(), RechargeDetailContract.View, OnRefreshLoadMoreListener {

    // Set in onInitializeView; showTradeRecords assumes that ran first, or the access throws.
    private lateinit var mAdapter: RechargeDetailAdapter
    override fun onInitializeViewListener() {

    }

    // 1-based page number, shared by onRefresh, onLoadMore and showTradeRecords to decide between
    // replacing and appending.
    private var pageIndex = 1
    private val pageSize = 20
    override fun onInitializeView() {
        setStatusBarVisibility(View.VISIBLE)
        refresh_layout.t(true)
        refresh_layout.o(true)
        refresh_layout.a(this)
        refresh_layout.b(false)
        recycle_view.layoutManager = LinearLayoutManager(this)
        mAdapter = RechargeDetailAdapter()
        // Record taps open the home page only when tradeCustomerId is non-empty; a null record
        // also counts as empty and is skipped.
        mAdapter.callBack = {
            if (!TextUtils.isEmpty(it?.tradeCustomerId)) {
                PersonalHomePageActivity.start(this, it?.tradeCustomerId, 21)
            }
        }
        recycle_view.adapter = mAdapter
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        // findViewById returns null if that id is absent from the inflated layout, and then the
        // text simply stays unset.
        emptyView.findViewById<TextView>(com.cyveno.littlesweet.R.id.tv_empty)?.text = getString(R.string.no_cash_record)
        mAdapter.onAttachedToRecyclerView(recycle_view)
        mAdapter.setEmptyView(emptyView)
    }
    override fun initPresenter() {
        // Results come back to this activity through showTradeRecords only after it is registered
        // here as the view.
        presenter.setView(this)
    }

    override fun loadData() {
        presenter.queryTradeRecords(pageIndex, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_detail
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        loadData()
    }

    override fun showTradeRecords(tradeRecords: List<TradeRecordBean?>?) {
        // Null entries are dropped; a null list stays null and is handed to the adapter as is on
        // page 1.
        val list = tradeRecords?.filterNotNull()?.toMutableList()
        refresh_layout.c()
        refresh_layout.f()
        // Page 1 replaces all data, so a refresh clears earlier pages rather than appending to
        // them.
        if (pageIndex == 1) {
            mAdapter.setNewData(list)
        } else {
            if (list != null && list.size > 0) {
                mAdapter.addData(list)
                // With pageSize 20: a later page returning 20 records keeps load-more open, while
                // 7 or none marks the last page.
                if (list.size >= pageSize) {
                    refresh_layout.o(true)
                } else {
                    //没有更多数据了
                    refresh_layout.h()
                }
            } else {
                //没有更多数据了
                refresh_layout.h()
            }
        }
    }
}
