/*
 * Shows one of four user lists (recent, friends, follow or fans), chosen by the "TYPE" argument,
 * with refresh and load-more paging through presenter2. Pages come back in showMembers, which
 * replaces the list for page 1 and appends later pages. The chat button on the friends list opens
 * a private chat directly. On the other lists it asks presenter2.queryFamilyInfo about this
 * fragment's family, and onMemberLoaded then opens the chat with an invite-to-family entity
 * attached. Data reloads from page 1 on each resume, which runs after initListView has read the
 * arguments.
 */
package com.cybetra.yami.ui.family.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.family.adapter.FamilyRelationAdapter as FamilyRelationListAdapter
import com.cybetra.yami.family.contract.FamilyUserListView
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.family.presenter.FamilyMemberPresenter as FamilyUserListPresenter
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FamilyUserListFragment : BasePagerFragment<FamilyUserListPresenter>(), FamilyUserListView.IntimacyView {

    /**
     * Null when there are no arguments; both the empty message and the request choice then fall
     * through to the fans case.
     */
    private var type: Int? = 0
    private var adapter: FamilyRelationListAdapter? = null
    private var familyCallBack: FamilyRelationListAdapter.FamilyCallBack? = null
    /**
     * Set only when the network is available at view creation.
     */
    private var emptyString: String = ""
    /**
     * Family from the "family_id" argument; it is given to the adapter and used for invite
     * lookups.
     */
    private var familyId: String? = ""
    override fun getLayoutId() = R.layout.fragment_intimacy

    override fun initPresenter() {
        presenter2.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListView()
    }

    private fun initListView() {
        view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
            adapter = FamilyRelationListAdapter()
            it.layoutManager = LinearLayoutManager(it.context)
            // A new callback is built on every view creation.
            familyCallBack = object : FamilyRelationListAdapter.FamilyCallBack {
                override fun onItemChatClick(position: Int, item: IntimacyBean) {
                    if (type != null && type == 1) {//我的好友,才能私信
                        ChatNavigator.navigateToChat(context, item.nickName,
                                item.customerId, item.headUrl, false, null, PageConstant.FAMILY_POSITION)
                    } else {
                        // The lookup uses the fragment's familyId, or an empty string if that is
                        // null, together with the tapped user; the result arrives in
                        // onMemberLoaded.
                        item.customerId.let { familyId ->
                            presenter2.queryFamilyInfo(this@FamilyUserListFragment.familyId.orEmpty(), item)
                        }
                    }
                }
            }
            familyCallBack?.let { calBackImpl ->
                adapter?.callBack = calBackImpl
            }
            it.adapter = adapter
        }
        // Refresh restarts at FIRST_PAGE, and load-more asks for the page after the last one that
        // returned data.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestFamilyList(FIRST_PAGE)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestFamilyList(currentPage + 1)
            }
        })
        // type must be set here, before the message choice below and before the onResume request
        // reads it.
        type = arguments?.getInt("TYPE", 0)
        val emptyView = EmptyView(mContext)
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            emptyView.setIcon(R.drawable.icon_network_none).setMessage(getString(R.string.network_none))
        } else {
            // Uses the same mapping as requestFamilyList, where any value other than 0, 1 or 2
            // shows the fans message.
            emptyString = when (type) {
                0 -> getString(R.string.no_recently)
                1 -> getString(R.string.relation_friends)
                2 -> getString(R.string.relation_follow)
                else -> getString(R.string.relation_fans)
            }
            emptyView.setIcon(R.drawable.ic_empty_no_data).setMessage(emptyString)

        }
        adapter?.setEmptyView(emptyView)
        // getString returns "" when the key is missing or holds null, so newInstance with a null
        // familyId gives "".
        familyId = arguments?.getString("family_id", "")

        adapter?.setRelationType(type ?: 0, familyId)
    }

    /**
     * Last page that returned rows; an empty reply leaves it unchanged, so the next load-more asks
     * for the same page again.
     */
    private var currentPage = FIRST_PAGE

    override fun onResume() {
        super.onResume()
        requestFamilyList(FIRST_PAGE)

    }

    private fun requestFamilyList(currentPage: Int) {
        // 0 is recent, 1 is friends, 2 is follow, and anything else, including null, is fans.
        when (type) {
            0 -> presenter2?.requestRecentList(currentPage)
            1 -> presenter2?.requestFriendList(currentPage)
            2 -> presenter2?.requestFollowList(currentPage)
            else -> presenter2?.requestFansList(currentPage)
        }
    }

    /**
     * For example, if pages 1 and 2 are shown, load-more asks for 3; an empty reply keeps
     * currentPage at 2 and keeps the rows, while an empty page 1 sets an empty list.
     */
    override fun showMembers(currentPage: Int, list: List<IntimacyBean>?) {
        var smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        smartRefreshLayout?.c()
        smartRefreshLayout?.f()
        smartRefreshLayout?.a(false)
        if (list.isNullOrEmpty()) {
            if (currentPage == FIRST_PAGE) {
                adapter?.setNewData(mutableListOf())
            }
            smartRefreshLayout?.h()
        } else {
            this@FamilyUserListFragment.currentPage = currentPage
            if (currentPage == FIRST_PAGE) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list)
            }
        }
    }

    /**
     * Nothing happens when bean is null, so the chat is opened only after the family info has
     * loaded.
     */
    override fun onMemberLoaded(bean: FamilyHomeBean?, memberInfo: IntimacyBean) {
        bean?.let { bean ->
            var identity = 4
            if (bean?.familyIdentityType != null) {
                if (bean?.familyIdentityType == 99) {
                    identity = 1
                } else if (bean?.familyIdentityType == 90) {
                    identity = 2
                } else if (bean?.familyIdentityType == 80) {
                    identity = 3
                }
            }
            // The invite carries the family id and name together with the current user's id, so
            // the chat opens with an invitation to this family.
            val entity = MsgInviteAddToFamilyEntity(bean.familyId, UserUtils.getUserId(),
                    bean.familyName)
            ChatNavigator.navigateToChat(mContext, memberInfo.nickName, memberInfo.customerId,
                    memberInfo.headUrl, false, entity, "family_message_page")
        }
    }

    companion object {
        /**
         * Stores the type under "TYPE" and the family id under "family_id", the keys initListView
         * reads.
         */
        fun newInstance(type: Int, familyId: String?): FamilyUserListFragment {
            val fragment = FamilyUserListFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            bundle.putString("family_id", familyId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Pages are 1-based, and this value decides whether showMembers replaces the list or
         * appends to it.
         */
        private const val FIRST_PAGE = 1
    }

}
