/*
 * Lists applications to join a family in a pull-to-refresh list and lets the user agree or refuse
 * each one. The presenter returns pages through showApplyList, which replaces or appends rows and
 * records the last page with data; FamilyRefreshListener reads that to pick the next request. Row
 * buttons reach the presenter through ApplyItemChildClickListener, and outcomes return to
 * onApplyResult or onApplyUpdated, which change the item's status and redraw the list.
 */
package com.cybetra.yami.ui.family.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.widget.others.DividerItemDecoration
import com.cybetra.yami.family.adapter.FamilyApplyAdapter
import com.cybetra.yami.family.contract.FamilyApplyView
import com.cybetra.yami.family.presenter.FamilyApplyPresenter
import com.cybetra.yami.ui.family.bean.ApplyInfoBean
import com.quatatec.lib_component_common.util.ToastUtils
import kotlinx.android.synthetic.main.activity_family_verification.*

/**
 * <p>
 * 公会验证申请页
 */
class FamilyVerificationRequestActivity : BaseActivity<FamilyApplyPresenter>(), FamilyApplyView {

    companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }

    // Last page that returned rows; load-more requests one past it, and an empty first page resets
    // it to FIRST_PAGE.
    internal var page = FIRST_PAGE

    internal var adapter: FamilyApplyAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_family_verification

    override fun onInitializeViewListener() {
        super.onInitializeViewListener()
        smart_refresh?.setOnRefreshLoadMoreListener(FamilyRefreshListener(this))
        adapter?.setOnItemChildClickListener(ApplyItemChildClickListener(this))
    }

    override fun onInitializeView() {
        super.onInitializeView()
        rv_vertical?.layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(0, 1, resources.getColor(R.color.color_eaebef))
        itemDecoration.setMargin(DensityUtils.dp2px(12), DensityUtils.dp2px(16), 0, 0)
        rv_vertical?.addItemDecoration(itemDecoration)
        adapter = FamilyApplyAdapter()
        rv_vertical.adapter = adapter
        val emptyView = EmptyView(this)
        // The empty state is picked once, while the view is built: no network at that moment gives
        // the no-network image and text, otherwise the no-data message.
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            emptyView.setEmptyImage(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
        } else {
            emptyView.setEmptyImage(R.drawable.ic_empty_no_data).setEmptyText("暂无数据哦~")
        }
        adapter?.setEmptyView(emptyView)
    }

    override fun initData2() {
        presenter.attachView(this)
    }

    override fun initPresenter() {
        presenter?.loadApplyList(page)
    }

    // Stops both loading indicators on every response and turns load-more back on.
    override fun showApplyList(page: Int, list: List<ApplyInfoBean>) {
        smart_refresh?.finishRefresh()
        smart_refresh?.finishLoadMore()
        smart_refresh?.setEnableLoadMore(true)
        if (list.isNotEmpty()) {
            // page moves only when rows arrive, so after an empty load-more the next attempt asks
            // for the same page again.
            this.page = page
            if (page == FIRST_PAGE) {
                adapter?.replaceData(list)
            } else {
                adapter?.addData(list)
            }
        } else {
            // An empty first page clears the list so the adapter's empty view appears.
            if (page == FIRST_PAGE) {
                this.page = FIRST_PAGE
                adapter?.replaceData(mutableListOf())
            } else {
                // Example: pages 1 and 2 had rows and page 3 comes back empty; page stays 2 and
                // the footer is marked as having no more data.
                smart_refresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Code 200 sets status 3; 2053, 2054 and 2055 all set status 4, 2053 showing msg in a
    // one-button alert and the others as a toast; any other code only redraws.
    override fun onApplyResult(code: Int, msg: String?, item: ApplyInfoBean) {
        when (code) {
            // 成功拒绝
            200 -> item.status = 3
            2053 -> {
                DialogUtils.alertMsgBtnOneDialog(activityContext, "提示", msg, activityContext.getString(R.string.i_known_new), null)
                item.status = 4
            }
            2054 -> {
                item. status = 4
                ToastUtils.showToast(msg)
            }
            2055 -> {
                item.status = 4
                ToastUtils.showToast(msg)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    // Same handling as onApplyResult, except that code 200 sets status 2 instead of 3.
    override fun onApplyUpdated(code: Int, msg: String?, item: ApplyInfoBean) {
        when (code) {
            // 成功同意
            200 -> item.status = 2
            2053 -> {
                DialogUtils.alertMsgBtnOneDialog(activityContext, "提示", msg, activityContext.getString(R.string.i_known_new), null)
                item.status = 4
            }
            2054 -> {
                item.status = 4
                ToastUtils.showToast(msg)
            }
            2055 -> {
                item.status = 4
                ToastUtils.showToast(msg)
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
