/*
 * Shows the same paged list as FriendFragment, but loads through loadIntimacy from the start and
 * moves refresh and tap handling into IntimateRefreshListener and IntimateItemClickListener. Those
 * listeners reach back into the fragment. The refresh one sets pageIndex and calls the presenter.
 * The tap one gets the private adapter through removeLoadingPage. showIntimacyList then uses
 * pageIndex to replace or append rows.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.ui.user.contract.IntimacyContract
import com.cybetra.yami.presenter.IntimacyPresenter
import com.cybetra.yami.ui.user.adapter.IntimacyAdapter
import com.cybetra.yami.ui.user.bean.IntimacyBean
import kotlinx.android.synthetic.main.fragment_intimacy.*
import org.json.JSONException
import org.json.JSONObject

class IntimateFragment : BaseFragment<IntimacyPresenter>(), IntimacyContract.View {
    private val pageName: String = "friend_page"

    //页码从1开始
    var pageIndex = 1
    private var adapter: IntimacyAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    override fun initLazy() {
        presenter.attachView(this)
    }

    override fun initView() {
        presenter.loadIntimacy(pageIndex)
    }

    override fun showIntimacyList(beans: List<IntimacyBean>) {
        smart_refresh?.c()
        smart_refresh?.f()
        // With pageIndex 1 the list is replaced; with 2 or more the rows are appended, so each
        // result must belong to the page last requested.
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
        adapter = IntimacyAdapter()
        mRecyclerView.adapter = adapter
        var emptyView = EmptyView(mContext)
        // Picks the no-network empty view when NetworkUtils.g() equals NETWORK_NO, otherwise the
        // no-data one; this is decided only once per view creation.
        if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyIcon(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            emptyView
                    .setEmptyIcon(R.drawable.ic_empty_no_data).setEmptyText("多聊天才会有亲密的人~")
        }
        adapter?.setEmptyView(emptyView)
        // The listener holds this fragment and changes its pageIndex directly.
        smart_refresh?.a(IntimateRefreshListener(this))
        adapter?.setOnItemClickListener(IntimateItemClickListener(this))
    }

    override fun update(value: Int) {

    }

    internal fun reportEvent(eventCode: String?, eventName: String?, userIden: String?) {
        var jsonObject = JSONObject()
        try {
            // Matches FriendFragment's event except for tab_name, so this value is what tells the
            // two lists apart while pageName is identical.
            jsonObject.put("tab_name", "intimate")
            jsonObject.put("user_iden", userIden)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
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

    fun removeLoadingPage(): IntimacyAdapter? {
        return adapter
    }

    fun setAdapter(adapter: IntimacyAdapter?) {
        this.adapter = adapter
    }
}
