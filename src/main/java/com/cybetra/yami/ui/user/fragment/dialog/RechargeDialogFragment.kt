/*
 * Shows a bottom-sheet dialog where the user picks a recharge amount from a grid, chooses WeChat
 * or Alipay, and starts payment through the presenter. The presenter answers through the
 * RechargeContract.View callbacks: the card config and the amount list fill the adapter and the
 * chat-card hint, and gold info shows the balance. A WeChat result arrives as an event-bus
 * message. An Alipay payment is confirmed only by reloading the gold balance in onResume and
 * seeing it rise. Success and closing are announced over EventBusPoster and the optional boolean
 * callback, and closing without paying posts a remind-again event unless the dialog was opened
 * with isNotAutoOpen.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chinaums.pppay.unify.e_2
import com.chinaums.pppay.unify.f_2
import com.garrolia.pick.core.util.JsonUtils
import com.garrolia.pick.im.model.push.MakePhoneCallBean
import com.quatatec.lib_component_common.util.DistanceFormatter
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DeviceUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.user.adapter.RechargeDialogAdapter
import com.cybetra.yami.ui.user.bean.FreelyChatCardBean
import com.cybetra.yami.ui.user.bean.GoldInfo
import com.cybetra.yami.ui.user.bean.PayWxInfo
import com.cybetra.yami.ui.user.bean.RechargeConfigBean
import com.cybetra.yami.ui.user.bean.YlAlipayInfo
import com.cybetra.yami.ui.user.contract.RechargeContract
import com.cybetra.yami.ui.user.presenter.RechargePresenter
import com.cybetra.yami.ui.user.utils.CallbackUtils
import com.cybetra.yami.ui.user.utils.FormatUtils
import com.cybetra.yami.ui.user.utils.WxPayManager
import org.simple.eventbus.Subscriber

/**
 * 充值弹框
 */
class RechargeDialogFragment : BaseDialogFragment<RechargePresenter>(), RechargeContract.View {
    private var mGoldInfo: GoldInfo? = null
    /**
     * Price of the checked item; starting at 0.0 makes goToPay refuse until a default item or a
     * user check sets it.
     */
    private var mRechargePrice: Double? = 0.0
    /**
     * Set once any item in a loaded list has getFirstRecharge() == 1; then every non-null item of
     * that list is flagged with setHaveFirstRecharge(true).
     */
    private var isHaveFirstRecharge = false
    private var mAdapter: RechargeDialogAdapter? = null
    /**
     * True only when the card config has status 1 and a positive rechargePrice; it gates the
     * chat-card hint and decides whether cl_pay_chat or tv_confirm is shown.
     */
    private var isHaveChatFreelyCard = false
    /**
     * Recharge price per chat card from the card config, used as the divisor in
     * setChatFreeCardView.
     */
    private var rechargeAmount = 1.00
    /**
     * Cumulative amount already recharged, replaced on every gold-info result (68.00 when that
     * result has none).
     */
    private var totalRechargeAmount = 68.00
    /**
     * 2 selects WeChat and 4 selects Alipay; goToPay does nothing for any other value.
     */
    private var payType = 2
    /**
     * Raised after the Alipay request is handed off, so the next gold-info result is read as the
     * payment outcome rather than as a balance refresh.
     */
    private var gotoAlipayRecharging = false
    /**
     * Suppresses the remind-again event in onDestroy.
     */
    private var isPaySuccess = false
    private var mRechargeResultCallBack: CallbackUtils.CallbackBoolean? = null
    private var mHandler: Handler? = null
    /**
     * Latches after the first default item, so later lists do not reset the checked state.
     */
    private var isHaveDefault = false
    private var isNotAutoOpen = false
    /**
     * Call bean from the third newInstance; it is forwarded after a successful payment, or with
     * the remind-again event on close.
     */
    private var isOpenQuickMatchDialog: MakePhoneCallBean? = null
    private var fromType: Int? = -1

    override fun setLayoutId(): Int {
        return R.layout.dialog_fragment_cash_not_enough
    }

    override fun initializeView(view: View?) {

    }

    companion object {

        fun newInstance(context: Context?, requestKey: String?): RechargeDialogFragment {
            return RechargeDialogFragment()
        }

        fun newInstance(context: Context?, requestKey: String?, isNotAutoOpen: Boolean): RechargeDialogFragment {
            val f = RechargeDialogFragment()
            val args = Bundle()
            args.putBoolean("is_not_auto_open", isNotAutoOpen)
            f.arguments = args
            return f
        }

        fun newInstance(context: Context?, requestKey: String?, isNotAutoOpen: Boolean, matchDialog: MakePhoneCallBean?): RechargeDialogFragment {
            val f = RechargeDialogFragment()
            val args = Bundle()
            args.putBoolean("is_not_auto_open", isNotAutoOpen)
            args.putSerializable("is_open_quick_match_dialog", matchDialog)
            f.arguments = args

            return f
        }

        /**
         * The callback is held only in a field, not in the Bundle, and onDestroyView clears it.
         */
        fun newInstance(context: Context?, requestKey: String?, isNotAutoOpen: Boolean, callBack: CallbackUtils.CallbackBoolean?): RechargeDialogFragment {
            val f = RechargeDialogFragment()
            val args = Bundle()
            args.putBoolean("is_not_auto_open", isNotAutoOpen)
            f.arguments = args
            f.mRechargeResultCallBack = callBack
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
        mHandler = Handler()
    }

    override fun initializeKotlinView(rootView: View?) {
        super.initializeKotlinView(rootView)
        fromType = arguments?.getInt("from_type", -1)
        isNotAutoOpen = arguments?.getBoolean("is_not_auto_open", false) ?: false
        // A missing key yields null, so this stays null for the newInstance variants that do not
        // put the bean.
        isOpenQuickMatchDialog = arguments?.getSerializable("is_open_quick_match_dialog") as MakePhoneCallBean?
        view?.findViewById<TextView>(R.id.tv_title)?.text = if (isNotAutoOpen) getString(R.string.recharge_gold_coin) else getString(R.string.recharge_title)
        view?.findViewById<RecyclerView>(R.id.recycle_view)?.layoutManager = GridLayoutManager(context, 3)
        if (mAdapter == null) {
            mAdapter = RechargeDialogAdapter()
        }
        // Checking a grid item replaces the price; the card hint is recomputed only when the card
        // config has enabled it.
        mAdapter?.setOnItemCheckListener { bean ->
            mRechargePrice = bean?.getRmbAmount()
            if (isHaveChatFreelyCard) {
                setChatFreeCardView(bean)
            }
        }
        view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter = mAdapter
        initListener()
    }

    override fun loadData() {
        mPresenter.loadData()
    }

    override fun initListener() {
        /* 微信充值 */
        view?.findViewById<View>(R.id.view_pay_wx_chat)?.setOnClickListener {
            // The guard skips re-selection; both views' selected state is derived from payType, so
            // only one is highlighted.
            if (payType != 2) {
                payType = 2
                view?.findViewById<View>(R.id.view_pay_wx_chat)?.isSelected = payType == 2
                view?.findViewById<View>(R.id.view_pay_ali)?.isSelected = payType != 2
            }
        }

        /* 支付宝充值 */
        view?.findViewById<View>(R.id.view_pay_ali)?.setOnClickListener {
            if (payType != 4) {
                payType = 4
                view?.findViewById<View>(R.id.view_pay_wx_chat)?.isSelected = payType == 2
                view?.findViewById<View>(R.id.view_pay_ali)?.isSelected = payType != 2
            }
        }

        // tv_confirm and view_pay_2 both lead to goToPay; which one is visible depends on
        // isHaveChatFreelyCard.
        view?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            goToPay()
        }

        view?.findViewById<View>(R.id.view_pay_2)?.setOnClickListener {
            goToPay()
        }
    }

    private fun goToPay() {
        // Checked before any app check, so no order is requested for a zero amount.
        if (mRechargePrice == 0.0) {
            ToastUtils.show("充值金额不可为0")
            return
        }
        val oaid = DeviceUtils.getDeviceId(context)
        when (payType) {
            2 -> {
                // WeChat payment needs the app installed; otherwise the user sees a tip and no
                // order is requested.
                if (!ScreenUtils.isWxInstalled(context)) {
                    ToastUtils.show(getString(R.string.app_tips_uninstall_wx))
                    return
                }
                mPresenter?.rechargeByWx(context, mRechargePrice.toString(), oaid, payType.toString())
            }
            4 -> {
                mPresenter?.rechargeByYlAlipay(mRechargePrice.toString(), oaid, payType.toString())
            }
        }

    }

    override fun wxPayRechargeSuccess(payWxInfo: PayWxInfo?) {
        // The result of this payment comes back as the recharge_wechat_success event handled
        // below.
        WxPayManager.getInstance(mContext).pay(payWxInfo)
    }

    override fun ylAliPayRechargeSuccess(ylAlipayInfo: YlAlipayInfo?) {
        /* 银联支付宝支付 */
        val unifyPay = e_2.a(mContext)
        val request = f_2()
        request.m = "02"
        request.l = JsonUtils.toJson(ylAlipayInfo?.appPayRequest)
        /* 支付结果在 onResume 中通过金币余额确认 */
        unifyPay.a { _, _ -> }
        unifyPay.a(request)

        // Set after launching, so that onResume refreshes the balance and queryGoldInfoSuccess
        // compares it with mGoldInfo.
        gotoAlipayRecharging = true
    }

    override fun queryFreelyChatCardConfigSuccess(bean: FreelyChatCardBean?) {
        rechargeAmount = bean?.rechargePrice ?: 0.0
        // !(rechargeAmount > 0) also treats a missing price, defaulted to 0.0, as no card offer.
        if (bean?.status != 1 || !(rechargeAmount > 0)) {
            isHaveChatFreelyCard = false
            view?.findViewById<ConstraintLayout>(R.id.cl_pay_chat)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_confirm)?.visibility = View.VISIBLE
        } else {
            isHaveChatFreelyCard = true
            view?.findViewById<ConstraintLayout>(R.id.cl_pay_chat)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_confirm)?.visibility = View.GONE
        }
        // Gold info is refreshed after every card-config answer, which updates totalRechargeAmount
        // for the hint.
        mPresenter.refreshGoldInfo()
    }

    override fun queryRechargeAmountListSuccess(dataList: List<RechargeConfigBean?>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        // The default item's card hint is drawn here only if the card config has already arrived;
        // otherwise it appears on the next item check. Items after the first default keep their
        // incoming isCheck, since isHaveDefault is then true.
        for (item in dataList) {
            if (!isHaveDefault && item != null) {
                item.isCheck = item.isDefault ?: false
                if (item.isDefault == true) {
                    mRechargePrice = item.getRmbAmount()
                    isHaveDefault = true
                    if (isHaveChatFreelyCard) {
                        setChatFreeCardView(item)
                    }
                }
            }
            if (!isHaveFirstRecharge && item != null) {
                if (item.getFirstRecharge() == 1) {
                    isHaveFirstRecharge = true
                }
            }
        }

        if (isHaveFirstRecharge) {
            for (item in dataList) {
                if (item != null) {
                    item.setHaveFirstRecharge(true)
                }
            }
        }
        mAdapter?.setNewData(dataList)
    }

    private fun setChatFreeCardView(bean: RechargeConfigBean?) {
        if (bean == null) {
            return
        }
        // A non-positive total shows the fixed first-recharge reward text and hides the count tip.
        if (totalRechargeAmount <= 0) {
            view?.findViewById<TextView>(R.id.tv_chat_freely_card)?.text = mContext?.getString(R.string.first_recharge_reward_send_chat_card)
            view?.findViewById<TextView>(R.id.tv_card_tips)?.visibility = View.GONE
        } else {
            /* 累计充值可获得的聊卡数量 */
            val giftCardCount = ((totalRechargeAmount + bean.getRmbAmount()) / rechargeAmount).toInt()
            // Example: total 50, item 18 and rechargeAmount 30 give (50+18)/30 = 2.27, truncated
            // to 2 cards; the next card then needs 3*30-50-18 = 22.
            if (giftCardCount > 0) {
                view?.findViewById<TextView>(R.id.tv_card_tips)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_card_tips)?.text = String.format(getString(R.string.pay_get_chat_freely_card), giftCardCount)
                /* 距下一张聊卡还需充值的金额 */
                val amount = (giftCardCount + 1) * rechargeAmount - totalRechargeAmount - bean.getRmbAmount()
                view?.findViewById<TextView>(R.id.tv_chat_freely_card)?.text = String.format(getString(R.string.pay_get_chat_freely_card_needs),
                    FormatUtils.formatMoney(amount.toString()))
            } else {
                // Example: total 20, item 30 and rechargeAmount 100 give 0 cards, and the text
                // asks for 100-20-30 = 50 more.
                view?.findViewById<TextView>(R.id.tv_card_tips)?.visibility = View.GONE
                /* 距第一张聊卡还需充值的金额 */
                val amount = rechargeAmount - totalRechargeAmount - bean.getRmbAmount()
                view?.findViewById<TextView>(R.id.tv_chat_freely_card)?.text = String.format(getString(R.string.pay_get_chat_freely_card_needs),
                    FormatUtils.formatMoney(amount.toString()))
            }
        }
    }

    override fun queryGoldInfoSuccess(data: GoldInfo?) {
        // The total is updated on every result, including the Alipay check.
        totalRechargeAmount = data?.totalRechargeAmount ?: 68.00
        if (gotoAlipayRecharging == true) {
            gotoAlipayRecharging = false
            // mGoldInfo still holds the balance from before the payment, because this branch does
            // not overwrite it. For example, 100 before and 160 now counts as success, while an
            // equal balance only clears the flag and leaves the dialog open.
            if ((data?.currentGold ?: 0.0) > (mGoldInfo?.currentGold ?: 0.0)) {
                ToastUtils.show(mContext?.getString(R.string.recharge_success))
                isPaySuccess = true
                openQuickMatchDialog()
                EventBusPoster.post("EVENT_RECHARGE_SUCCESS", "")
                mRechargeResultCallBack?.onResult(true)
                dismiss()
            }
        } else {
            mGoldInfo = data
            val temp = view?.findViewById<TextView>(R.id.tv_recharge_amount)
            DistanceFormatter.setNumberTypeface(temp)
            // The balance is formatted with sizes of 22dp and 20dp converted to pixels; a null
            // currentGold sets the text to null.
            temp?.text = data?.currentGold?.let { DistanceFormatter.formatAmount(it, ScreenUtils.dp2px(22), ScreenUtils.dp2px(20)) }
        }
    }

    /**
     * 展开快速匹配弹框
     */
    private fun openQuickMatchDialog() {
        if (isOpenQuickMatchDialog != null) {
            // ANSWER_PHONE is posted for pools 6 and 7, or for pool 4 when UserUtils.getSex() is
            // 1; REQUEST_VIDEO_CALL is posted for pool 5 with sex 1; any other combination posts
            // nothing.
            if ((isOpenQuickMatchDialog?.matchPool == 4 && UserUtils.getSex() == 1) || isOpenQuickMatchDialog?.matchPool == 6 || isOpenQuickMatchDialog?.matchPool == 7) {
                EventBusPoster.post("ANSWER_PHONE", isOpenQuickMatchDialog)
            } else if (isOpenQuickMatchDialog?.matchPool == 5 && UserUtils.getSex() == 1) {
                EventBusPoster.post("REQUEST_VIDEO_CALL", isOpenQuickMatchDialog)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the Alipay flow broadcasts a coin refresh and reloads gold info, and
        // that result decides success.
        if (gotoAlipayRecharging == true) {
            EventBusPoster.post("REFRESH_MY_COIN", "")
            mPresenter?.refreshGoldInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // Anchors the dialog full-width at the bottom of the screen with the action-sheet
        // animation and a partial dim.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setDimAmount(0.49F)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRechargeResultCallBack = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog closed without payment, and not opened with isNotAutoOpen, posts remind-again
        // carrying the match bean or 0.
        if (!isNotAutoOpen && !isPaySuccess) {
            if (isOpenQuickMatchDialog != null) {
                isOpenQuickMatchDialog?.let {
                    EventBusPoster.post("EVENT_RECHARGE_REMIND_AGAIN", it)
                }
            } else {
                EventBusPoster.post("EVENT_RECHARGE_REMIND_AGAIN", 0)
            }
        }
        // Drops the pending delayed dismiss, so it cannot run after destruction.
        mHandler?.removeCallbacksAndMessages(null)
        // Posted on every destroy, whether or not payment succeeded.
        EventBusPoster.post("EVENT_RECHARGE_DIALOG_CLOSE", "")
    }

    /**
     * 关闭充值弹窗
     */
    @Subscriber(tag = "RECHARGE_DIALOG_CLOSE")
    fun rechargeDialogClose(closeTag: Int) {
        dismiss()
    }

    /**
     * 微信支付结果回调
     */
    @Subscriber(tag = "recharge_wechat_success")
    fun wxRechargePaySuccess(tag: String?) {
        // Only the string -1 counts as failure; any other tag, null included, follows the success
        // path.
        if (TextUtils.equals("-1", tag)) {
            ToastUtils.show("微信支付失败")
        } else {
            ToastUtils.show("微信支付成功")
            isPaySuccess = true
            EventBusPoster.post("REFRESH_MY_COIN", "")
            EventBusPoster.post("EVENT_RECHARGE_SUCCESS", "")
            mRechargeResultCallBack?.onResult(true)
            openQuickMatchDialog()
            mHandler?.postDelayed({ dismiss() }, 1000)
            dismiss()
        }
    }
}
