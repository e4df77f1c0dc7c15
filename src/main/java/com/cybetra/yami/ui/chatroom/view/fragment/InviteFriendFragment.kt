/*
 * Shows a paged list of user entries for inviting into a room, and which list it queries depends
 * on the integer type passed through the fragment arguments. Arguments are read in initListView
 * during onViewCreated, and onResume then requests page 1 through the presenter. Results come back
 * through queryFamilyMemberListSuccess, which fills or extends the adapter and records the page.
 * The empty view's image and text are fixed once, from connectivity and type, when the view is
 * built.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BasePagerFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.ui.chatroom.contract.InviteFriendContract.InviteFriendContractView
import com.cybetra.yami.ui.chatroom.presenter.InviteFriendPresenter
import com.cybetra.yami.ui.chatroom.view.adapter.InviteFriendAdapter
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.ui.user.bean.IntimacyBean

class InviteFriendFragment : BasePagerFragment<InviteFriendPresenter>(), InviteFriendContractView{

    /**
     * Last page that returned at least one item; a null or empty result leaves it unchanged.
     */
    internal var mCurrentOnlinePage = 1
    private var mRoomId:String? = ""
    private var mType:Int? = 0

    private var mAdapter: InviteFriendAdapter? = null

    /**
     * Page 1 replaces the adapter contents and any later page appends, so page 2 with 20 items
     * adds them after page 1's rows. A null or empty list calls h() and returns before touching
     * the adapter or the page counter.
     */
    override fun queryFamilyMemberListSuccess(page:Int, list: List<IntimacyBean>?) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.run {
            c()
            f()
            a(false)
        }
        if (list == null || list.isEmpty()){
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
            return
        }
        mCurrentOnlinePage = page
        if (page == 1){
            mAdapter?.setNewData(list)
        }else{
            mAdapter?.addData(list)
        }

    }

    override fun queryFamilyInfoSuccess(info: FamilyHomeBean?, memberInfo: IntimacyBean) {

    }

    private var emptyString:String = ""

    companion object{
        /**
         * These keys must match the ones read back in initListView; a null roomId is stored as
         * null.
         */
        fun newInstance(type:Int,roomId: String?):InviteFriendFragment{
            val fragment = InviteFriendFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE",type)
            bundle.putString("roomId",roomId)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_friend
    }

    /**
     * Each resume reloads from page 1, so the list is replaced rather than appended.
     */
    override fun onResume() {
        super.onResume()
        getFamilyListData(1)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListView()
    }

    private fun initListView() {
        val mRecyclerView: RecyclerView? = view?.findViewById(R.id.mRecyclerView)
        if (mRecyclerView != null) {
            mAdapter = InviteFriendAdapter()
            mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
            mAdapter?.setOnItemClickListener(ItemClickListener(this))
            mRecyclerView.adapter = mAdapter

        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.a(RefreshListener(this))
        // A missing "TYPE" argument yields 0, and it must be set here, before onResume chooses
        // which query to run.
        mType = arguments?.getInt("TYPE",0)
        val mView = EmptyView(mContext)
        if (!ConnectivityUtils.isNetworkAvailable(mContext)) {
            mView.setEmptyImage(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            // Types 0, 1 and 2 get their own text; 3 and every other value, including null, fall
            // through to the fans text.
            emptyString = when(mType){
                0-> {
                    getString(R.string.no_recently)
                }
                1-> {
                    getString(R.string.relation_friends)
                }
                2-> {
                    getString(R.string.relation_follow)
                }
                else-> {
                    getString(R.string.relation_fans)
                }
            }
            mView.setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText(emptyString)
        }
        mAdapter?.setEmptyView(mView)

        mRoomId = arguments?.getString("roomId","")
    }

    /**
     * Attaching this fragment lets the presenter deliver results to the callbacks above.
     */
    override fun initPresenter() {
        presenter2.attachView(this)
    }

    /**
     * 列表接口
     */
    internal fun getFamilyListData(mPage: Int) {
        // Type 0 loads recent contacts, 1 friends, 2 follows and 3 fans; any other value,
        // including null when no arguments exist, loads the intimacy list with the same page
        // number.
        when (mType) {
            0 -> {
                presenter2?.getRecentContactList(mPage)
            }
            1 -> {
                presenter2?.getFriendList(mPage)
            }
            2 -> {
                presenter2?.getFollowList(mPage)
            }
            3 -> {
                presenter2?.getFansList(mPage)
            }
            else -> {
                presenter2?.getIntimacyList(mPage)
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
