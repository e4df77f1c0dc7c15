/*
 * Lists the members of one family, and is titled as choosing a transfer target when fromType is 1.
 * loadData reads the family id and leader flag from the intent and asks the presenter for the
 * member list; pull-to-refresh sends the same query again. Each non-null result replaces the
 * adapter data, and setUpHeadView then adds, updates or removes a member-count header, for leaders
 * only. A transfer result with code 200 routes to the family group chat, posts EXIT_ACTIVITY and
 * finishes; codes 2074 and 2075 show a dialog, and any other code shows a toast.
 */
package com.cybetra.yami.ui.family.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.IntentKeys
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean
import com.scwang.smartrefresh.layout.b.d_2
import com.cybetra.yami.ui.msg.adapter.ReceiverMemberAdapter as ChatGroupMemberAdapter
import com.cybetra.yami.ui.msg.contract.FamilyMemberSelectContract
import com.cybetra.yami.ui.msg.presenter.FamilyMemberSelectPresenter
import kotlinx.android.synthetic.main.activity_chatgroup_member_list_recyclerview.*

class FamilyMemberSelectActivity : BaseActivity<FamilyMemberSelectPresenter>(), FamilyMemberSelectContract.View {

    private var mHeadViewContain: ViewGroup? = null
    private var mAdapter: ChatGroupMemberAdapter? = null
    private var mFamilyId: String? = null
    private var isFamilyLeader = false
    //当前界面的页面类型（可能是其它页面跳转过来的）
    //1-->表示选择转让对象
    private var fromType: Int = -1

    companion object {
        //region 属性变量
        private val DATA_KEY = "DATA"


        /**
         * Unlike start(), this passes no fromType, and the caller gets the outcome through
         * requestCode.
         */
        fun startForResult(context: Activity, familyId: String, isFamilyLeader: Boolean, requestCode: Int) {
            val intent = Intent(context, FamilyMemberSelectActivity::class.java)
            intent.putExtra("familyId", familyId)
            intent.putExtra("isFamilyLeader", isFamilyLeader)
            context.startActivityForResult(intent, requestCode)
        }


        fun start(context: Activity, fromType: Int, familyId: String, isFamilyLeader: Boolean) {
            val intent = Intent(context, FamilyMemberSelectActivity::class.java)
            intent.putExtra("fromType", fromType)
            intent.putExtra("familyId", familyId)
            intent.putExtra("isFamilyLeader", isFamilyLeader)
            context.startActivity(intent)
        }

        fun getDataKey() = DATA_KEY
    }

    //endregion

    //region 逻辑方法

    //设置头布局
    private fun setUpHeadView() {
        // Non-leaders never get a header, even when members are loaded.
        if (!isFamilyLeader) {
            return
        }
        // For a leader loading 5 members the first time, a header reading "所有人(5)" is inflated; a
        // later reload of 7 reuses that header and sets its text to "所有人(7)".
        val total = mAdapter?.getItemCount() ?: 0
        if (total > 0) {
            // The header is added at most once. Its "所有人(n)" text is refreshed on every
            // non-empty reload.
            if (mHeadViewContain != null) {
                mHeadViewContain?.findViewById<TextView>(R.id.tv_total_count)?.run { text = "所有人(${mAdapter?.data?.size ?: 0})" }
                return
            }
            mHeadViewContain = View.inflate(this@FamilyMemberSelectActivity, R.layout.compent_chat_group_member_head_layout, null) as ViewGroup
            mHeadViewContain?.findViewById<TextView>(R.id.tv_total_count)?.run { text = "所有人(${total})" }
            mHeadViewContain?.setOnClickListener(HeadClickListener(this))
            mAdapter?.addHeaderView(mHeadViewContain)
        } else {
            mHeadViewContain?.let {
                mAdapter?.removeHeaderView(it)
                mHeadViewContain = null
            }
        }
    }
    //endregion

    //region 重写父类方法
    fun showDialog(content: String?) {
        // Shows no title and only an OK button; a null message becomes an empty string.
        DialogUtils.showDialog(mContext, null,
                content ?: "", mContext.getString(R.string.pic_btn_ok), null)
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        intent?.let {
            // A missing familyId leaves mFamilyId null, and that null is still passed to the
            // presenter.
            mFamilyId = it.getStringExtra("familyId")
            isFamilyLeader = it.getBooleanExtra("isFamilyLeader", false)
        }
        mPresenter?.queryChatGroupMemberList(mFamilyId)
    }

    //endregion

    //region 布局初始化
    override fun getLayoutId(): Int {
        return R.layout.activity_chatgroup_member_list_recyclerview
    }

    override fun onInitializeView() {
        super.onInitializeView()
        intent?.run { if (hasExtra("fromType")) fromType = getIntExtra("fromType", -1) }
        titlebar?.run { if (fromType == 1)  setTitle("选择转让对象") else setTitle("选择成员") ; setLeftActionDrawable(ContextCompat.getDrawable(context, R.drawable.icon_close_black)) }
        recycle_view?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            mAdapter = ChatGroupMemberAdapter()
            it.adapter = mAdapter
        }
        smart_refresh?.o(false)
        smart_refresh?.let {
            // Refresh queries again with the same mFamilyId; the new result goes through
            // onQueryChatGroupMemberList like the first load.
            it.a(d_2 { mPresenter?.queryChatGroupMemberList(mFamilyId) })
        }
        var emptyView = EmptyView(mContext)
        // The icon and text are chosen once, from connectivity at setup, and are not refreshed by
        // later reloads.
        if(!ConnectivityUtils.isConnected(mContext)){
            emptyView.setEmptyIcon(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none));
        }else{
            emptyView.setEmptyIcon(R.drawable.ic_empty_no_data).setEmptyText(getString(R.string.no_data));
        }
        mAdapter?.setEmptyView(emptyView)
        // The same emptyView instance set on the adapter is also given to the item click listener.
        mAdapter?.setOnItemClickListener(ItemClickListener(this, emptyView))
    }

    override fun onQueryChatGroupMemberList(list: MutableList<FamilyMembersListBean>?) {
        // This runs before the null check, so it happens even for a null list; a null list leaves
        // the previous data and header untouched.
        smart_refresh?.run { c()}
        if (list == null) {
            return
        }
        // The data is replaced before setUpHeadView, so the header count reads the new list.
        mAdapter?.replaceData(list)
        setUpHeadView()
    }

    //转让家族

    override fun queryTransferFamily(familyId: String, message: String, code: Int) {
        // Only 200 counts as success; 2074 and 2075 show the server message in a dialog, and every
        // other code shows it as a toast.
        when(code){
            200->{
                ToastUtils.show("转让族长成功")
                // With familyId "42" the route ends in
                // "/native?name=familyGroupChat&targetId=sweet_42", after the scheme and host from
                // IntentKeys.
                val route = ("${IntentKeys.scheme}://"
                        + "${IntentKeys.hostName}/native?name=familyGroupChat&targetId=sweet_$familyId")
                AppRouter.route(mContext, route)
                // Posted before this screen finishes, with an empty string as the payload.
                EventBusPoster.post("EXIT_ACTIVITY", "")

                finish()
            }
            2074,2075->{
                showDialog(message)
            }
            else->ToastUtils.show(message)

        }
    }
    //endregion
}
