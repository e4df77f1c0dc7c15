/*
 * Shows a paged list of related users in a RecyclerView inside a SmartRefreshLayout, driven by
 * IntimacyPresenter. onViewCreated builds the adapter, the empty view and three listeners.
 * showIntimacyList receives each page's list, replacing the rows on page 1 and appending them
 * otherwise. The page counter is shared with IntimacyRefreshListener, which resets or advances it
 * before each load. The click listeners read rows through getAdapter and log through trackEvent.
 */
package com.cybetra.yami.ui.user.fragment.dialog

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
import com.cybetra.yami.ui.user.adapter.FansListAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import com.cybetra.yami.ui.user.contract.IntimacyContract
import com.cybetra.yami.presenter.IntimacyPresenter
import org.json.JSONException
import org.json.JSONObject

class IntimacyFragment : BaseFragment<IntimacyPresenter>(), IntimacyContract.View {

    private var adapter: FansListAdapter? = null
    private val pageName = "friend_page"
    /**
     * This is the 1-based number of the last requested page, and showIntimacyList uses it to
     * choose between replacing and appending rows.
     */
    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun initLazy() {
        presenter.attachView(this)
    }

    override fun initView() {
        presenter.loadIntimacyPage(getPage())
    }

    fun getAdapter(): FansListAdapter? {
        return adapter
    }
    fun getPage() = page
    fun setPage(page: Int) {
        this.page = page
    }

    fun setAdapter(adapter: FansListAdapter?) {
        this.adapter = adapter
    }

    override fun showIntimacyList(list: List<IntimacyBean>) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.run {
            c()
            f()
        }
        // Page 1 is a fresh load, so earlier rows are dropped: after pages 1 and 2 have loaded, a
        // reset to 1 shows only the new list.
        if (page == 1) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = layoutManager
        adapter = FansListAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = adapter
        adapter?.setOnItemChildClickListener(FollowClickListener(this))
        val emptyView = EmptyView(mContext)
        // The empty view's icon and text are picked once, from the network state when the view is
        // created, and are not updated here afterwards.
        if (NetworkUtils.g() === NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setIcon(R.drawable.icon_network_none).setMessage(getString(R.string.network_none))
        }else{
            emptyView.setIcon(R.drawable.ic_empty_no_data).setMessage(getString(R.string.relation_fans))
        }
        adapter?.setEmptyView(emptyView)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.run {
            a(IntimacyRefreshListener(this@IntimacyFragment))
        }
        adapter?.onItemClickListener = ProfileClickListener(this)
    }

    override fun update(position: Int) {
        val item = adapter?.getItem(position)
        // Marks the row as followed by setting attention to "1", then redraws only that row,
        // passing the item as the payload.
        item?.attention = "1"
        adapter?.notifyItemChanged(position, item)
    }

    fun trackEvent(action: String, name: String, userIden: String) {
        val params = JSONObject()
        // A JSONException is only printed, and the event is still sent with whatever params were
        // already set.
        try {
            params.put("tab_name", "fans")
            params.put("user_iden", userIden)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackClick(action, name, pageName, pageName, params)
    }
}
