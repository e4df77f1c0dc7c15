/*
 * Screen for exchanging red diamonds for gold coins. loadData asks ExchangeCoinPresenter for the
 * balance and the exchange options, and the presenter answers through accountInfoSuccess and
 * onQueryExchangeConfig. Tapping a grid cell records the choice in the adapter's selectedPosition.
 * Submit saves the chosen option in mSelectItem and asks the presenter to check the exchange. The
 * presenter's answer, onCheckExchangeCoinResult, picks a dialog or toast from the status code, and
 * its confirmation dialog reads mSelectItem, so mSelectItem must be set before exchangeCoin is
 * called.
 */
package com.cybetra.yami.ui.user.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.widget.dialog.PromptDialog
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.ui.user.adapter.ExchangeCoinConfigAdapter as ExchangeCoinAdapter
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean
import com.cybetra.yami.ui.user.bean.ExchangeCoinStatusCode
import com.cybetra.yami.ui.user.contract.ExchangeCoinContract
import com.cybetra.yami.presenter.ExchangeCoinPresenter
import com.cybetra.yami.ui.user.utils.NumberFormatUtils

/**
 * Acts as its own click listener for the header and submit views and as the item click listener
 * for the option grid.
 */
class ExchangeCoinActivity : BaseActivity<ExchangeCoinPresenter>(), ExchangeCoinContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onInitializeView() {
        super.onInitializeView()
        setStatusBarVisibility(0)
        findViewById<AppCompatTextView>(R.id.tv_question)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.iv_earning_deatail)?.setOnClickListener(this)
        findViewById<RadiusTextView>(R.id.tv_withdraw_submit)?.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.recycle_view)?.also {
            // Three columns; the adapter's spanCount is set to the same 3 below, so the two must
            // change together.
            it.layoutManager = GridLayoutManager(this, 3)
        }
        exchangeCoinAdapter = ExchangeCoinAdapter().also { adpter ->
            adpter.spanCount = 3
            findViewById<RecyclerView>(R.id.recycle_view)?.adapter = adpter
            // Selection is kept in the adapter's selectedPosition, not in the activity.
            adpter.onItemClickListener = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_coin_layout
    }

    override fun initPresenter() {
        presenter.attachView(this)
    }

    /**
     * Both requests run at the same time; their results arrive separately through the two
     * callbacks below.
     */
    override fun loadData() {
        presenter?.refreshBalance()
        presenter?.loadExchangeConfig()
    }

    override fun accountInfoSuccess(currentDiamonds: String?) {
        findViewById<TextView>(R.id.tv_my_red_diamond)?.also {
            // A null balance is formatted as "0", so the label is always filled.
            it.text = NumberFormatUtils.ensureTwoDecimals(currentDiamonds ?: "0")
        }
    }

    override fun onQueryExchangeConfig(list: MutableList<ExchangeCoinConfigBean>?) {
        // A null list is handed to the adapter as is; notifyDataSetChanged then redraws every
        // cell.
        exchangeCoinAdapter?.setNewData(list)
        exchangeCoinAdapter?.notifyDataSetChanged()
    }

    private var exchangeCoinAdapter: ExchangeCoinAdapter? = null
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_question -> {
                AppRouter.route(activityContext, ApiUrls.commonProblemUrl)
            }
            R.id.iv_earning_deatail -> {
                AppRouter.route(activityContext, ApiUrls.redDiamondInfoUrl)
            }
            R.id.tv_withdraw_submit -> {
                exchangeCoinAdapter?.let {
                    // getItem on BaseQuickAdapter gives null for a position outside the data, so
                    // with no valid selection the submit tap does nothing.
                    it.getItem(it.selectedPosition)?.also { config ->
                        this.mSelectItem = config
                        // The item is stored before the call because the confirmation dialog in
                        // onCheckExchangeCoinResult builds its text from mSelectItem.
                        presenter?.exchangeCoin(config)
                    }
                }

            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Tapping the already-selected cell returns early and skips a full redraw.
        if (exchangeCoinAdapter?.selectedPosition == position) return
        exchangeCoinAdapter?.selectedPosition = position
        // Redraws all cells so that the old and the new selected cells both update.
        adapter?.notifyDataSetChanged()
    }

    private var mCurrentPage: String? = "exchange_coin"
    private var mSelectItem: ExchangeCoinConfigBean? = null

    /**
     * Reloads the balance after an exchange so the diamond count shown stays current.
     */
    override fun onExchangeCoinSuccess() {
        ToastUtils.showToast("兑换成功")
        presenter?.refreshBalance()
    }

    /**
     * Codes are tested in order and the first match wins. Codes that match no branch show nothing.
     */
    override fun onCheckExchangeCoinResult(code: Int, msg: String?) {
        if (code == 200) {
            mSelectItem?.also {
                // Confirmation dialog showing the diamond and gold amounts of mSelectItem;
                // ExchangeConfirmListener receives that item and this activity. If mSelectItem is
                // null, no dialog appears.
                PromptDialog.a(this)
                        .d(true)
                        .a("将${it.diamonds}红钻兑换为${it.gold}金币",
                                R.color.color_262626, R.dimen.dimen_16sp)
                        .a(R.dimen.dimen_16dp, R.dimen.dimen_30dp, R.dimen.dimen_30dp, R.dimen.dimen_16dp)
                        .e(Gravity.CENTER)
                        .b(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                        .a("确定", ExchangeConfirmListener(it, this))

                        .d(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF)
                        .c("取消", ExchangeCancelListener)
                        .a()
                        .d()
            }
        } else

        if (code == 2020) {
            // For code 2020 a dialog shows the server message with a single
            // DismissDialogClickListener button.
            PromptDialog.a(this)
                    .b("当前账号兑换金币功能受限")
                    .a(msg,
                            R.color.color_262626, R.dimen.dimen_16sp)
                    .a(R.dimen.dimen_16dp, R.dimen.dimen_25dp, R.dimen.dimen_16dp, R.dimen.dimen_25dp)
                    .e(Gravity.CENTER)
                    .d(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                    .c("我知道了", DismissDialogClickListener)
                    .a()
                    .d()
        } else if (code == ExchangeCoinStatusCode.GOTO_BIND_PHONE) {
            // Offers phone binding through BindPhoneClickListener, with the server message as the
            // text.
            PromptDialog.a(this).d(true)
                    .a(msg, R.color.color_262626, R.dimen.dimen_16sp)
                    .a(R.dimen.dimen_16dp, R.dimen.dimen_30dp, R.dimen.dimen_30dp, R.dimen.dimen_16dp)
                    .e(Gravity.CENTER)
                    .b(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                    .a("绑定手机号", BindPhoneClickListener(this))//去绑定手机号

                    .d(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF)
                    .c("取消", DismissDialogSecondListener)
                    .a().d()
        } else if (code == ExchangeCoinStatusCode.GOTO_REAL_PERSON_LIVE || code == ExchangeCoinStatusCode.GOTO_REAL_PERSON_PHOTO) {
            // Both the live and the photo verification codes reach this dialog; the code is passed
            // to ExchangeCoinDialogListener so it can tell them apart.
            PromptDialog.a(this).d(true)
                    .a(msg, R.color.color_262626, R.dimen.dimen_16sp)
                    .a(R.dimen.dimen_16dp, R.dimen.dimen_30dp, R.dimen.dimen_30dp, R.dimen.dimen_16dp)
                    .e(Gravity.CENTER)
                    .b(R.dimen.dimen_16sp, R.color.color_fe635b, R.color.white)
                    .a("真人认证", ExchangeCoinDialogListener(this, code))//去真人认证（活体或者认证）

                    .d(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF)
                    .c("取消", RealPersonCancelListener)
                    .a().d()
        } else if (code == ExchangeCoinStatusCode.ERROR_BALANCE_NO_ENOUGH) {
            // An insufficient balance only shows the server message as a toast.
            ToastUtils.showToast(msg)
        }
    }
}
