/*
 * Shows a dialog, stretched to full screen in onStart, that pages through the defenders of the
 * user id given in its arguments. newInstance stores the arguments, loadData reads them and asks
 * the presenter for page one, and onViewCreated wires the back button, the vertical list, the
 * refresh/load-more listener and the empty view. The presenter answers through showDefender, which
 * replaces the list on page one, appends on later pages and records the page so
 * RefreshLoadMoreListener can request the next one.
 */
package com.cybetra.yami.ui.home.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.common.widget.titlebar.TitleBar
import com.cybetra.yami.home.adapter.DefenderListAdapter
import com.cybetra.yami.ui.home.bean.DefenderBean
import com.cybetra.yami.chat.voice.MyDefenderListContract
import com.cybetra.yami.chat.presenter.MyDefenderListPresenter

class MyDefenderListFragment: BaseDialogFragment<MyDefenderListPresenter>(), MyDefenderListContract.View {

    private var mTargetUid: String? = ""

    private var haveAngel: Boolean? = false
    /**
     * Last page that returned rows; empty responses leave it unchanged, and
     * RefreshLoadMoreListener adds one to it for load-more.
     */
    internal var mCurrentPage = FIRST_PAGE
    internal var mAdapter: DefenderListAdapter? = null

    companion object {

        const val FIRST_PAGE = 1

        /**
         * A null userId is stored as an empty string and a null haveAngel as false.
         */
        fun newInstance(sourcePage: String?, userId: String?, haveAngel: Boolean?): MyDefenderListFragment {
            val fragment = MyDefenderListFragment()
            val bundle = Bundle()
            bundle.putString("extra_user_id", userId ?: "")
            bundle.putBoolean("have_angel", haveAngel ?: false)
            bundle.putString("source_page", sourcePage)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * No request is made while UserSession.customerBound is false.
     */
    internal fun queryDefenderListInfo(firstPage: Int) {
        if (UserSession.customerBound) {
            presenter?.requestDefender(mTargetUid, firstPage)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.layout_common_refresh
    }

    override fun initializeView(view: View?) {
    }

    override fun initPresenter() {
        presenter.setView(this)
    }

    override fun loadData() {
        mTargetUid = arguments?.getString("extra_user_id")
        haveAngel = arguments?.getBoolean("have_angel", false)
        queryDefenderListInfo(FIRST_PAGE)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.title_bar)?.setTitle(getString(R.string.defender))
        requireView().findViewById<TitleBar>(R.id.title_bar)?.leftImageView?.setOnClickListener(DismissOnClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.recycle_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mAdapter = DefenderListAdapter()
            mAdapter?.bindFragment(this@MyDefenderListFragment)
            mAdapter?.setFrom(2)
            adapter = mAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.setOnRefreshLoadMoreListener(
            RefreshLoadMoreListener(this)
        )

        val emptyView = EmptyView(mContext)
        // Network state is checked only once here, so the empty view's icon and text stay as
        // chosen even if connectivity changes later.
        if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyIcon(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            emptyView.setEmptyIcon(R.drawable.ic_empty_no_data).setEmptyText("暂无守护者~")
        }

        mAdapter?.setEmptyView(emptyView)
    }

    override fun showDefender(page: Int, bean: DefenderBean?) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            c()
            f()
        }

        // A null or empty list returns before mCurrentPage changes: if page 3 comes back empty
        // after page 2, the next load-more asks for page 3 again.
        if (bean == null || bean.getDefendList() == null || (bean.getDefendList()?.size ?: 0 <= 0)) {
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.h()
            return
        }

        mCurrentPage = page

        // Only page one applies the angel flag and replaces the rows; other pages append to what
        // is shown.
        if (page == FIRST_PAGE) {
            mAdapter?.setIsAngel(haveAngel ?: false)
            mAdapter?.setNewData(bean.getDefendList())
        } else {
            bean.getDefendList() ?: return
            mAdapter?.addData(bean.getDefendList()!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
