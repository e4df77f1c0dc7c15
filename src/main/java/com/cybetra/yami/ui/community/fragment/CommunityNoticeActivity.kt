/*
 * Shows the logged-in user's community notices in a paged list whose data comes from a presenter.
 * A load asks for the first page, but only when the user is logged in. The presenter answers
 * through queryCommunityNoticeSuccess, which first resets the stored and broadcast
 * "COMMUNITY_ARTICLE_THUMBS_COUNT" to 0. It then replaces the list for page 1 or appends to it for
 * later pages. A separate event subscriber shows a red-award dialog for events tagged
 * EVENT_RED_AWARD_TO_SEND.
 */
package com.cybetra.yami.ui.community.fragment

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.garrolia.pick.im.model.push.AwardEntity
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.MmkvUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.community.adapter.CommunityNoticeAdapter
import com.cybetra.yami.ui.community.bean.CommunityNoticeBean
import com.cybetra.yami.ui.community.contract.CommunityNoticeContract
import com.cybetra.yami.ui.community.presenter.CommunityNoticePresenter
import com.cybetra.yami.ui.msg.plugins.media.callkit.CallKitLauncher
import kotlinx.android.synthetic.main.activity_common_refresh.*
import org.simple.eventbus.Subscriber

/**
 *  社区 通知
 */
class CommunityNoticeActivity : BaseActivity<CommunityNoticePresenter>(), CommunityNoticeContract.View {

    // region 属性变量


    companion object {
        const val FIRST_PAGE = 1
        const val REQUEST_CODE = 3001
        /**
         * 入口
         */
        fun start(activity: Context?, sourcePage: String?) {
            // A null context starts nothing; the source_page extra set here is read back in
            // initPresenter into preSourcePage.
            activity?.let {
                val intent = Intent(it, CommunityNoticeActivity::class.java)
                intent.putExtra("source_page", sourcePage)
                activity.startActivity(intent)
            }
        }
    }

    private var mAdapter: CommunityNoticeAdapter? = null

    /**
     * Changes only when a response carries at least one item, so an empty page leaves it at the
     * last page that had data.
     */
    private var mCurrentPage = FIRST_PAGE

    //来源
    private var preSourcePage: String? = ""

    //endregion

    // region 逻辑方法


    private fun queryCommunityNotice(page: Int) {
        // When logged out no request is sent, so no success callback arrives and the list keeps
        // whatever it already holds.
        if (UserUtils.isLogin) {
            mPresenter?.queryCommunityNotice(page)
        }
    }

    // endregion

    // region 重写父类方法


    override fun initPresenter() {
        // The view is attached before any query, so the presenter has a view to call back into.
        mPresenter.attachView(this)
        preSourcePage = intent?.getStringExtra("source_page")
    }

    override fun loadData() {
        queryCommunityNotice(FIRST_PAGE)
    }


    // endregion

    // region 布局初始化

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and passes this screen's REQUEST_CODE of 3001.
        CallKitLauncher.onPageResume(mContext, REQUEST_CODE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_refresh
    }

    override fun onInitializeView() {
        super.onInitializeView()
        title_bar?.setTitle(getString(R.string.community_notice))
        title_bar?.leftImageView?.setOnClickListener(LeftIconClickListener(this))
        recycle_view?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            mAdapter = CommunityNoticeAdapter()
            it.adapter = mAdapter
        }

        smart_refresh?.let {
            it.a(RefreshListener(this))
        }
        mContext?.let {
            val emptyView = EmptyView(it)
            // The empty view's content is picked once, from the network state at setup, and is not
            // checked again when later responses arrive; only the online branch adds the release
            // button.
            if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
                emptyView.setEmptyIcon(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
            } else {
                emptyView.setEmptyIcon(R.drawable.ic_empty_no_data).setEmptyButton(getString(R.string.release_dynamic), ReleaseClickListener(this)).setEmptyText(getString(R.string.release_dynamic_tips))
            }
            mAdapter?.setEmptyView(emptyView)
        }

    }

    // endregion

    // region 网络请求回调

    override fun queryCommunityNoticeSuccess(page: Int, list: MutableList<CommunityNoticeBean>?) {
        // The counter is zeroed in MMKV and by event on every successful response, including empty
        // pages.
        MmkvUtils.getMmkv().encode("COMMUNITY_ARTICLE_THUMBS_COUNT", 0)
        EventBusPoster.post("COMMUNITY_ARTICLE_THUMBS_COUNT", 0)
        smart_refresh?.let {
            it.c()
            it.f()
            it.a(false)
        }
        // Null and empty lists take the same branch through the ?: 0; an empty page 1 clears the
        // adapter through setNewData, while an empty page 3 keeps the shown items and mCurrentPage
        // as they are.
        if ((list?.size ?: 0) == 0) {
            smart_refresh?.h()
            if (page == FIRST_PAGE) {
                mAdapter?.setNewData(list)
            }
        } else {
            mCurrentPage = page
            if (page == FIRST_PAGE) {
                mAdapter?.setNewData(list)
            } else {
                list?.let { mAdapter?.addData(it) }
            }
        }

    }

    // endregion

    // region 其他


    /**
     * 收到红包消息
     */
    @Subscriber(tag = "EVENT_RED_AWARD_TO_SEND")
    private fun redAwardEvent(entity: AwardEntity) {
        // The dialog opens only when that call returns an instance of this activity; otherwise the
        // event is ignored.
        if (com.blankj.utilcode.util.a.f() is CommunityNoticeActivity) {
            DialogUtils.showRedAwardDialog(mContext, entity)
        }
    }

    // endregion

}
