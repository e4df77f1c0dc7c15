/*
 * Shows one family's members as a paged, refreshable list, where the integer "TYPE" argument picks
 * both the presenter query and the empty-list text. newInstance stores the type and family id as
 * arguments. onViewCreated runs initView, which reads those arguments, builds the adapter and
 * wires the refresh layout. onResume reloads page 1, and the presenter replies through
 * queryFamilyMemberListSuccess. Tapping a row asks the presenter for family details, and
 * queryFamilyInfoSuccess then opens a chat with that member carrying a family invite.
 */
package com.cybetra.yami.family.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.ui.family.adapter.FamilyRelationListAdapter
import com.cybetra.yami.family.contract.FamilyUserListView
import com.cybetra.yami.ui.family.presenter.FamilyUserListPresenter
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FamilyUserListFragment : BasePagerFragment<FamilyUserListPresenter>(), FamilyUserListView.View {

    private var emptyString: String = ""
    private var adapter: FamilyRelationListAdapter? = null
    private var familyCallBack: FamilyRelationListAdapter.FamilyCallBack? = null
    private var familyId: String? = ""
    /**
     * Last page that returned rows; the next-page request adds one to it.
     */
    private var currentOnlinePage: Int = 1
    /**
     * Stays 0 until initView reads the argument, so no load should run before onViewCreated.
     */
    private var type: Int? = 0

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_intimacy
    }

    private fun initView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView?.let {
            adapter = FamilyRelationListAdapter()
            it.layoutManager = LinearLayoutManager(it.context)
            familyCallBack = object : FamilyRelationListAdapter.FamilyCallBack {
                override fun onItemClick(bean: IntimacyBean?) {
                    familyId?.let { id ->
                        bean?.let { b ->
                            mPresenter?.loadFamilyHome(id, b)
                        }
                    }
                }
            }
            familyCallBack?.let { call ->
                adapter?.setCallBack(call)
            }
            it.adapter = adapter
        }
        //添加刷新监听
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(object : e_2 {
            override fun b(refreshLayout: j_2) {
                // With rows already shown, this asks for the page after the last non-empty one
                // (for example, after pages 1 and 2 it requests 3); an empty list restarts at page
                // 1.
                if ((adapter?.itemCount ?: 0) > 0) {
                    getFamilyListData(currentOnlinePage + 1)
                } else {
                    getFamilyListData(1)
                }
            }

            override fun a(refreshLayout: j_2) {
                getFamilyListData(1)
            }
        })

        // If the fragment has no arguments this is null, so both `when` blocks fall to their else
        // branch while the adapter still gets 0.
        type = arguments?.getInt("TYPE", 0)

        val noNetworkView = EmptyView(mContext)
        // Network state is checked only once, when the view is created, so the empty view keeps
        // this choice even after connectivity changes.
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            noNetworkView.setEmptyImage(R.drawable.icon_network_none)
                .setEmptyText(getString(R.string.network_none))
        } else {
            emptyString = when (type) {
                0 -> {
                    getString(R.string.no_recently)
                }
                1 -> {
                    getString(R.string.relation_friends)
                }
                2 -> {
                    getString(R.string.relation_follow)
                }
                else -> {
                    getString(R.string.relation_fans)
                }
            }
            noNetworkView.setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText(emptyString)
        }
        adapter?.setEmptyView(noNetworkView)
        // Null when arguments are missing; row taps then do nothing.
        familyId = arguments?.getString("family_id","")

        adapter?.setTypeAndFamilyId(type?:0,familyId)
    }


    override fun queryFamilyInfoSuccess(
        bean: FamilyHomeBean?,
        memberInfo: IntimacyBean
    ) {
        bean?.let {
            // Family fields come from the fetched home bean, while the chat partner is the tapped
            // member that the presenter passed back.
            val entity = MsgInviteAddToFamilyEntity(bean.familyId, bean.leaderCustomerId, bean.familyName)
            ChatNavigator.openConversationWithInvite(mContext, memberInfo.nickName, memberInfo.customerId, memberInfo.headUrl, false,
                entity, "family_message_page")
        }
    }

    override fun queryFamilyMemberListSuccess(page: Int, mNotificationList: List<IntimacyBean>?) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.c()
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.f()

        // An empty or null first page clears the list; a later one leaves the data as it was.
        if (mNotificationList.isNullOrEmpty()) {
            if (page == 1) {
                adapter?.setNewData(mutableListOf())
            }
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
        } else {
            // Updated only when rows arrive, so an empty later page leaves the counter unchanged
            // and the next load asks for the same page again.
            currentOnlinePage = page
            if (page == 1) {
                adapter?.setNewData(mNotificationList)
            } else {
                adapter?.addData(mNotificationList)
            }
        }
    }




    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list returns to page 1 each time the fragment becomes
        // visible.
        getFamilyListData(1)
    }

    private fun getFamilyListData(page: Int) {
        when (type) {
            0 -> {
                mPresenter?.loadIntimacyList(page)
            }
            1 -> {
                mPresenter?.loadRecentMembers(page)
            }
            2 -> {
                mPresenter?.loadMembers(page)
            }
            else -> {
                mPresenter?.loadMemberRanking(page)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The keys "TYPE" and "family_id" must match the ones initView reads.
         */
        fun newInstance(type:Int,familyId: String?): FamilyUserListFragment {
            val args = Bundle()
            val fragment = FamilyUserListFragment()
            args.putInt("TYPE",type)
            args.putString("family_id",familyId)
            fragment.arguments = args
            return fragment
        }
    }

}
