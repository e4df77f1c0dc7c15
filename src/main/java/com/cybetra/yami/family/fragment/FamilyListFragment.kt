/*
 * Shows a paged, refreshable list of family ranking entries whose kind comes from the TYPE
 * argument. onViewCreated builds the adapter, refresh listener and empty view, and onResume then
 * requests page 1. initLazy attaches this view to the presenter, which answers through
 * getFamilyListDataSuccess; that method replaces or appends items and records currentPage. Tapping
 * a row opens the family home page by route. The adapter's button callback either asks the
 * presenter to enter a family or opens the family's group chat, and addFamilySuccess then marks
 * that row's relation. Each page-1 request also posts an event to refresh the user's own family
 * count.
 */
package com.cybetra.yami.family.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2
import com.quatatec.lib_component_common.util.ClickThrottle
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.util.ConnectivityUtils as NetworkUtil
import com.cybetra.yami.R
import com.cybetra.yami.common.base.LazyFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.family.adapter.FamilyRankingAdapter
import com.cybetra.yami.ui.family.bean.FamilyRankingBean
import com.cybetra.yami.family.contract.FamilyListView
import com.cybetra.yami.family.presenter.FamilyRankingPresenter

class FamilyListFragment : LazyFragment<FamilyRankingPresenter>(), FamilyListView.FamilyRankingView {
    /**
     * The last page that returned items; load-more asks for currentPage + 1, so the value only
     * advances on a non-empty response.
     */
    private var currentPage = FIRST_PAGE
    private var adapter: FamilyRankingAdapter? = null
    private var callBack: FamilyRankingAdapter.RankingCallBack? = null
    /**
     * The list kind passed to loadRanking and the adapter; it stays 0 until initAdapter reads
     * TYPE, and it becomes null if the fragment has no arguments.
     */
    private var type: Int? = 0

    companion object {

        const val FIRST_PAGE = 1

        /**
         * Stores type under TYPE in the arguments bundle, which Android restores when the fragment
         * is re-created.
         */
        fun newInstance(type: Int): FamilyListFragment {
            val fragment = FamilyListFragment()
            val args = Bundle()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must run after the view exists, because every lookup here goes through view and is skipped
     * when it is null.
     */
    private fun initAdapter() {

        // The callback is created once and reused, so a repeated call keeps the same instance.
        if (callBack == null) {
            callBack = object : FamilyRankingAdapter.RankingCallBack {
                override fun onApplyClick(position: Int, familyId: String?, type: Int) {
                    // Button type 0 enters the family through the presenter, type 2 opens its
                    // group chat, and any other value does nothing.
                    if (type == 0) {
                        presenter2.enterFamily(position, familyId)
                    } else if (type == 2) {
                        val familyRankingBean = adapter?.getItem(position)
                        familyRankingBean?.let {
                            val name1 = it.familyName
                            ChatNavigator.openChatGroup(activity, name1, it.groupId ?: "", false, "")
                        }

                    }
                }
            }
        }
        val mRecyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        if (mRecyclerView != null) {
            adapter = FamilyRankingAdapter()
            // Opens the family home page for the tapped item
            adapter?.setOnItemClickListener { _, _, position ->
                if (ClickThrottle.isFastClick()) return@setOnItemClickListener
                val bean = adapter?.getItem(position) ?: return@setOnItemClickListener
                val familyId = bean.familyId ?: return@setOnItemClickListener
                val route = IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" +
                        ApiUrls.familyHomeUrl + "?familyId=" + familyId + "&no_title=1&keep_alive=1"
                AppRouter.route(mContext, route)
            }
            mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
            callBack?.let {
                adapter?.callBack = it
            }
            mRecyclerView.adapter = adapter
        }
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        if (refreshLayout != null) {
            refreshLayout.a(object : e_2 {
                // Pull to refresh: reload the first page
                override fun a(refreshLayout: j_2) {
                    requestFamilyList(FIRST_PAGE)
                }

                // Load more: next page, or the first page when the list is empty
                override fun b(refreshLayout: j_2) {
                    if ((adapter?.data?.size ?: 0) > 0) {
                        requestFamilyList(currentPage + 1)
                    } else {
                        requestFamilyList(FIRST_PAGE)
                    }
                }
            })
        }
        // The icon and message are chosen once, from connectivity at setup time, and are not
        // changed if the network state changes later.
        val emptyView = EmptyView(mContext)
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            emptyView.setIconRes(R.drawable.icon_network_none).setMessage(getString(R.string.network_none))
        } else {
            emptyView.setIconRes(R.drawable.ic_empty_no_data).setMessage("暂无家族~")
        }
        adapter?.setEmptyView(emptyView)
        // TYPE is read only after the adapter exists, so the adapter gets its type here, with null
        // falling back to 0.
        type = arguments?.getInt("TYPE", 0)
        adapter?.type = type ?: 0
    }


    /**
     * Page-1 requests come from onResume, from pull-to-refresh and from load-more on an empty
     * list; each of them posts the refresh event first.
     */
    private fun requestFamilyList(page: Int) {
        //刷新  我的家族数量
        if (page == 1) {
            EventBusUtils.postEventWithObject("EVENT_REFRESH_MY_FAMILY", "")
        }
        presenter2?.loadRanking(type, page)
    }

    override fun getLayoutId(): Int = R.layout.fragment_intimacy

    /**
     * Attaches this fragment as the presenter's view, so that loads can call back into it.
     */
    override fun initLazy() {
        presenter2.attachView(this)
    }

    override fun getFamilyListDataSuccess(page: Int, list: List<FamilyRankingBean>?) {
        // The layout is looked up on each call and skipped once the view is gone, but currentPage
        // and the adapter are still updated.
        val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.c()
            smartRefreshLayout.f()
        }
        // A null or empty result leaves currentPage and the items unchanged. The next load-more
        // retries the same page, and an empty first page clears the items.
        if (list.isNullOrEmpty()) {
            val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            if (smartRefreshLayout != null) {
                smartRefreshLayout.h()
            }
            if (page == FIRST_PAGE) {
                adapter?.setNewData(null)
            }
        } else {
            val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            if (smartRefreshLayout != null) {
                smartRefreshLayout.b()
            }
            // For example, page 3 arriving with items sets currentPage to 3, so the next load-more
            // asks for page 4.
            currentPage = page
            // Page 1 replaces all items, so a refresh drops earlier pages, while any later page is
            // appended.
            if (page == FIRST_PAGE) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list)
            }
        }
    }

    override fun addFamilySuccess(position: Int) {
        run {
            // Marks the row as joined by setting relation to 1; if getItem returns null, only the
            // redraw below happens.
            adapter?.getItem(position)?.apply { this.relation = 1 }
        }
        adapter?.notifyItemChanged(position)
    }


    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, which also resets paging after returning from a family
        // page or a chat.
        requestFamilyList(FIRST_PAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }
}
