/*
 * Shows a paged list of families with pull-to-refresh and load-more, and lets the user open a
 * family or send a request to add one. Each page is requested through presenter2.getFamilyListData
 * using the type from the "TYPE" argument. Results come back in getFamilyListDataSuccess, which
 * replaces the list for page 1, appends later pages, and records the page number. An add tap goes
 * to presenter2.addFamily, and addFamilySuccess then marks that row. The list restarts at page 1
 * on every onResume.
 */
package com.cybetra.yami.ui.family.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.ui.family.adapter.FamilyListAdapter
import com.cybetra.yami.ui.family.contract.FamilyListView
import com.cybetra.yami.ui.family.bean.FamilyRankingBean
import com.cybetra.yami.ui.family.presenter.FamilyListPresenter

class FamilyListFragment : BasePagerFragment<FamilyListPresenter>(), FamilyListView.View {
   
    /**
     * Read from the "TYPE" argument in initView; it is null when the fragment has no arguments,
     * and it is passed to the presenter as it is.
     */
    private var type: Int? = 0


    private var adapter: FamilyListAdapter? = null
    private var familyCallBack: FamilyListAdapter.FamilyCallBack? = null

    /**
     * Last page that returned rows; load-more asks for the page after it, so an empty page leaves
     * it unchanged.
     */
    private var currentPage = FIRST_PAGE

    override fun getLayoutId() = R.layout.fragment_intimacy

    override fun initPresenter() {
        presenter2.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The callback is kept across view recreations and passes the row position through, so
        // addFamilySuccess can update the same row.
        if (familyCallBack == null) {
            familyCallBack = object : FamilyListAdapter.FamilyCallBack {
                override fun onAddClick(position: Int, item: FamilyRankingBean) {
                    // Items without a familyId are ignored.
                    item.familyId?.let {
                        presenter2.addFamily(position, it)
                    }
                }
            }
        }

        view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            adapter = FamilyListAdapter()
            // A row whose type is 99 opens with 1, any other row with 0.
            adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                val item = adapter?.getItem(position) as FamilyRankingBean?
                if (item != null) {
                    FamilyGoTo.goToFamilyCategory(it.context, if (item.type == 99) 1 else 0, item.familyId,"","family_page",-1)
                }
            }
            it.layoutManager = LinearLayoutManager(it.context)
            familyCallBack?.let { calBackImpl ->
                adapter?.setFamilyCallBack(calBackImpl)
            }
            it.adapter = adapter
        }
        // A refresh always restarts at FIRST_PAGE, and load-more asks for the page after the last
        // one that returned data.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestFamilyList(FIRST_PAGE)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestFamilyList(currentPage + 1)
            }
        })
        val emptyView = EmptyView(mContext)
        // The empty view is chosen once, from the network state when the view is created, and it
        // is not updated later.
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            emptyView.setIcon(R.drawable.icon_network_none).setMessage(getString(R.string.network_none))

        } else {
            emptyView.setIcon(R.drawable.ic_empty_no_data).setMessage("暂无家族~")
        }
        adapter?.emptyView = emptyView
        type = arguments?.getInt("TYPE", 0)
        // The adapter falls back to 0 when type is null.
        adapter?.setType(type ?: 0)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 1, which discards any pages that were appended.
        requestFamilyList(FIRST_PAGE)
    }

    private fun requestFamilyList(currentPage: Int) {
        if (currentPage == FIRST_PAGE) {
            // Only page-1 requests post this event, with an empty payload.
            EventBusPoster.post("EVENT_REFRESH_MY_FAMILY", "")
        }
        presenter2?.getFamilyListData(type, currentPage)
    }

    /**
     * currentPage is the page that was requested and shadows the field. For example, if pages 1
     * and 2 are shown, load-more asks for 3; an empty reply keeps the field at 2 and keeps the
     * rows, while an empty page 1 clears the list.
     */
    override fun getFamilyListDataSuccess(currentPage: Int, list: List<FamilyRankingBean?>?) {
        var smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        smartRefreshLayout?.c()
        smartRefreshLayout?.f()
        smartRefreshLayout?.a(false)
        if (list.isNullOrEmpty()) {
            smartRefreshLayout?.h()
            if (currentPage == FIRST_PAGE) {
                adapter?.setNewData(null)
            }
        } else {
            smartRefreshLayout?.b()
            this@FamilyListFragment.currentPage = currentPage
            if (currentPage == FIRST_PAGE) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list)
            }
        }
    }

    override fun addFamilySuccess(position: Int) {
        // If the adapter has no item at that position, nothing changes, but the row is still
        // redrawn.
        adapter?.getItem(position)?.relation = 1
        adapter?.notifyItemChanged(position)
    }

    companion object {
        /**
         * Stores the type under "TYPE", the key initView reads.
         */
        fun newInstance(type: Int): FamilyListFragment {
            val fragment = FamilyListFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }

        const val FIRST_PAGE = 1
    }
}
