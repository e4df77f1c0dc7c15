/*
 * Shows a paged list of blocked users in a RecyclerView inside a SmartRefreshLayout, and lets the
 * user unblock an entry. Loading always goes through requestPage, which checks the network and
 * login state before it asks the presenter for a page. Results come back through
 * queryBlackListSuccess, which replaces the adapter data for page one and appends it for later
 * pages. BlackListRefreshListener reads currentPage to choose the next page. One empty-state
 * layout serves both the no-network case and the empty-list case, so each path sets its own text
 * and icon before showing it.
 */
package com.cybetra.yami.ui.msg.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.msg.adapter.BlackListAdapter
import com.cybetra.yami.ui.msg.bean.BlackUserBean
import com.cybetra.yami.chat.contract.BlackUserContract as BlackListContract
import com.cybetra.yami.chat.message2.BlackListPresenter
import com.cybetra.yami.ui.user.activity.LoginActivity

class BlackListActivity : BaseActivity<BlackListPresenter>(), BlackListContract.View, BlackListAdapter.OnItemOperaListener {

    /**
     * Created in onInitializeView only if the RecyclerView is found. It is internal so
     * BlackListRefreshListener can read its item count.
     */
    internal var adapter: BlackListAdapter? = null

    /**
     * The icon is saved at start-up so the empty-list icon can be restored after requestPage swaps
     * in the no-network icon.
     */
    private var emptyIconDrawable: Drawable? = null

    /**
     * Holds the last page that returned rows. It stays unchanged when a later page comes back
     * empty, so the next request asks for the same page number again.
     */
    internal var currentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_black_list_new
    }

    override fun onInitializeView() {
        super.onInitializeView()

        findViewById<RecyclerView>(R.id.home_rv)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            adapter = BlackListAdapter(rv.context)
            adapter?.setListener(this)
            rv.adapter = adapter
        }

        // Registers BlackListRefreshListener, which calls back into requestPage.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.let { refreshLayout ->
            refreshLayout.a(BlackListRefreshListener(this))
        }

        val emptyText = findViewById<TextView>(R.id.home_error_tv)
        emptyText?.text = "当前还没有人被你拉黑哦"
        emptyIconDrawable = findViewById<ImageView>(R.id.iv_error_icon)?.drawable
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        // 首次进入：走统一拉取逻辑，根据网络状态决定展示空白或请求数据
        requestPage(FIRST_PAGE)
    }

    /**
     * When offline, the no-network state is shown only if the list has no rows, so rows already
     * loaded stay visible. When online, the empty view is hidden first, and a logged-out user gets
     * no request at all.
     */
    internal fun requestPage(pageNum: Int) {
        if (NetworkUtils.g() == NetworkUtils.NetworkType.NETWORK_NO) {
            if (adapter == null || adapter!!.data == null || adapter!!.data!!.size <= 0) {
            val view = findViewById<LinearLayout>(R.id.layout_empty_view)
                view.visibility = View.VISIBLE
                val tv = findViewById<TextView>(R.id.home_error_tv)
            tv?.text = getString(com.cybetra.yami.R.string.network_none)
                val icon = findViewById<ImageView>(R.id.iv_error_icon)
                icon?.setImageResource(R.drawable.icon_network_none)
            }
        } else {
            findViewById<LinearLayout>(R.id.layout_empty_view).visibility = View.GONE
            if (UserSession.isLoggedIn()) {
                mPresenter?.queryBlackList(pageNum)
            }
        }
    }

    /**
     * A logged-out user is sent to login instead, and a null bean is ignored. The position goes to
     * the presenter so removeFromBlackListSuccess can remove the same row.
     */
    override fun onOperaClick(position: Int, bean: BlackUserBean?) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(mContext)
            return
        }
        bean?.let { mPresenter?.removeFromBlackList(position, it) }
    }

    override fun onItemClick(position: Int, bean: BlackUserBean?) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this)
            return
        }

        // A null bean passes a null customerId through.
        PersonalHomePageActivity.start(mContext, bean?.customerId, 22)
    }

    /**
     * The SmartRefreshLayout calls run before the null check, so they happen even when list is
     * null. Example: page 3 with rows sets currentPage to 3 and appends them. Page 3 with no rows
     * leaves currentPage at 2 and calls o(false). Page 1 with no rows clears the adapter and shows
     * the empty-list message.
     */
    override fun queryBlackListSuccess(pageNum: Int, list: MutableList<BlackUserBean>?) {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            c()
            f()
        }

        list ?: return

        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.o(true)

        findViewById<LinearLayout>(R.id.layout_empty_view).visibility = View.GONE

        if (list.isNotEmpty()) {
            currentPage = pageNum
            if (pageNum == FIRST_PAGE) {
                adapter?.replaceData(list)
            } else {
                adapter?.addData(list)
            }
        } else {
            if (pageNum == FIRST_PAGE) {
                currentPage = FIRST_PAGE
                adapter?.replaceData(ArrayList())
                findViewById<TextView>(R.id.home_error_tv)?.text = "当前还没有人被你拉黑哦"
                findViewById<ImageView>(R.id.iv_error_icon)?.setImageDrawable(emptyIconDrawable)
                findViewById<LinearLayout>(R.id.layout_empty_view).visibility = View.VISIBLE
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.o(false)
            }
        }
    }

    /**
     * The text and icon are reset because the shared empty view may still hold the no-network
     * state. The view becomes visible only when the removal leaves no items.
     */
    override fun removeFromBlackListSuccess(position: Int, bean: BlackUserBean?) {
        ToastUtils.showToast("已解除拉黑")
        adapter?.remove(position)
        findViewById<TextView>(R.id.home_error_tv)?.text = "当前还没有人被你拉黑哦"
        findViewById<ImageView>(R.id.iv_error_icon)?.setImageDrawable(emptyIconDrawable)
        findViewById<LinearLayout>(R.id.layout_empty_view).visibility = if ((adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Pages equal to FIRST_PAGE replace the adapter data, and any other page appends to it.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
