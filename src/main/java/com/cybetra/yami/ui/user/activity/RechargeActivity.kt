/*
 * Runs the recharge screen, where the user picks one recharge amount from a two-column grid and a
 * payment type, then starts payment through the presenter. The presenter fills the grid through
 * showRechargeList, which also sets rechargeAmount from the default item. Tapping an item changes
 * the amount, and the pay button branches on payType: it calls startPay for WeChat after an
 * install check, or createOrder for "4". The presenter callbacks hand the returned payment data to
 * UnifyPayPlugin or WxPayManager. rechargeAmount, payType and preSourcePage are shared state, and
 * onResume/onPause bracket page tracking.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cybetra.yami.common.utils.DisplayUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.garrolia.pick.core.util.JsonUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.quatatec.lib_component_common.util.StringUtils
import com.quatatec.lib_component_common.util.ToastUtils as ToastHelper
import com.cybetra.yami.R
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.ClickUtils
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.DeviceUtils
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.ui.home.widget.SpaceItemDecoration
import com.cybetra.yami.ui.home.bean.CustomerCenterBean
import com.cybetra.yami.ui.user.adapter.RechargeConfigAdapter
import com.cybetra.yami.ui.user.bean.GoldInfo
import com.cybetra.yami.ui.user.bean.PayWxInfo
import com.cybetra.yami.ui.user.bean.RechargeConfigBean
import com.cybetra.yami.ui.user.bean.YlAlipayInfo
import com.cybetra.yami.ui.user.bean.YlYsfInfo
import com.cybetra.yami.ui.user.contract.RechargeContract
import com.cybetra.yami.presenter.RechargePresenter
import com.cybetra.yami.ui.user.utils.WxPayManager
import kotlinx.android.synthetic.main.activity_recharge.*
import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

/**
 * 充值中心页
 */
class RechargeActivity : BaseActivity<RechargePresenter>(), RechargeContract.RechargeView, BaseQuickAdapter.OnItemClickListener
    , View.OnClickListener {

    // Amount of the currently checked option, in RMB; it stays 0.0 until a default item or a tap
    // sets it, and the pay button refuses to proceed while it is 0.0.
    private var rechargeAmount: Double = 0.0
    private lateinit var mRechargeAdapter : RechargeConfigAdapter

    private val mCurrentPage = "recharge_page"
    // Filled from the "pre_source_page" extra in initView3 and attached as source_page_iden to
    // every tracking event this page sends.
    private var preSourcePage: String? = ""
    //支付 type
    private var payType = "2" // 2 微信, 4 支付宝
    override fun getLayoutId(): Int {
        return R.layout.activity_recharge
    }


    // All four views share this activity as listener; onClick tells them apart by comparing the
    // view reference.
    override fun initListeners() {
        ll_wx.setOnClickListener(this)
        ll_zfb.setOnClickListener(this)
        tv_agree.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
    }

    override fun initData2() {
        setStatusBarVisibility(0)
        titleBar.rightTextView.setOnClickListener(RechargeDetailClickListener(this))

        // Two-column grid; the 10dp gap is converted to pixels before being passed to
        // SpaceItemDecoration.
        recycle_view.layoutManager = GridLayoutManager(this,2)
        var itemSpace = DisplayUtils.dp2px(this@RechargeActivity, 10f)
        recycle_view.addItemDecoration(SpaceItemDecoration(itemSpace))
        mRechargeAdapter = RechargeConfigAdapter()
        recycle_view.adapter = mRechargeAdapter
        mRechargeAdapter.setOnItemClickListener(this)
    }

    override fun initView3() {
        // Attaching the view here lets presenter callbacks such as showRechargeList reach this
        // activity.
        presenter.attachView(this)
        preSourcePage = intent.getStringExtra("pre_source_page")
    }

    override fun initPresenter() {
        presenter.cancelPay()
    }

    override fun showRechargeConfig(list: MutableList<RechargeConfigBean>?) {

    }

    override fun showRechargeList(list: MutableList<RechargeConfigBean>?) {
        // A null or empty list leaves both the grid and rechargeAmount unchanged.
        if (list != null && list.size > 0) {
            for(item in list){
                // Each item's check state copies isDefault, and `also` captures the default's
                // amount. With items 6.0 (not default) and 30.0 (default), the second item is
                // checked and rechargeAmount becomes 30.0. If several items are defaults, the last
                // one wins.
                item.isCheck = item.isDefault.also {
                    if(it) rechargeAmount = item.rmbAmount
                }
            }
            mRechargeAdapter.setNewData(list)
        }
    }

    override fun showRechargeError(message: String?) {

    }

    override fun showCustomerCenter(customerCenterBean: CustomerCenterBean?) {

    }

    override fun showGold(goldInfo: GoldInfo?) {
        // A null goldInfo sets the text to null.
        tv_rechargeamount.text = goldInfo?.let { StringUtils.formatCount(it.currentGold) }
    }

    override fun showAlipayPay(alipayInfo: YlAlipayInfo?) {
        val unifyPayPlugin = UnifyPayPlugin.getInstance(this@RechargeActivity)

        val unifyPayRequest = UnifyPayRequest()


        unifyPayRequest.payChannel = ""
        // The payment payload is the JSON form of the appPayRequest returned by the presenter.
        unifyPayRequest.payData = JsonUtils.toJson(alipayInfo?.appPayRequest)

        // The listener is registered before the request is sent, so the result callback is in
        // place when payment starts.
        unifyPayPlugin.setListener(PaymentCallback(this@RechargeActivity))  // 设置支付结果回调
        unifyPayPlugin.sendPayRequest(unifyPayRequest)  // 发起支付请求
    }

    override fun showAlipayResult(payInfo: YlAlipayInfo?, result: String?) {

    }

    override fun showYsfResult(ysfInfo: YlYsfInfo?, code: String?) {

    }

    override fun showWxPay(payWxInfo: PayWxInfo?) {

    }

    override fun showWxPayResult(payWxInfo: PayWxInfo?) {
        // Hands the WeChat payment parameters straight to WxPayManager; the outcome comes back
        // through the "recharge_wechat_success" event.
        WxPayManager.getInstance(this@RechargeActivity).pay(payWxInfo)
    }

    override fun showPayError(code: String?) {
    }

    override fun onClick(v: View?) {
        when (v) {
            ll_wx -> {//微信支付
                // The two checkboxes are kept mutually exclusive by hand, and payType is set to
                // match the visible choice.
                cb_wx_pay.isChecked = true
                cb_zfb_pay.isChecked = false
                payType = "2"
            }
            ll_zfb ->{//支付宝支付
                cb_zfb_pay.isChecked = true
                cb_wx_pay.isChecked = false
                payType = "4"
            }
            tv_pay -> {
                if (rechargeAmount == 0.0){
                    ToastHelper.show("充值金额不可为0")
                    return
                }
                // The device IP is sent with the order request in both payment branches.
                val ipAddress = DeviceUtils.getIpAddress2(this)
                // Passing from = 2 makes trackClick add the amount and pay type to the event.
                trackClick("pay_recharge_page_button_click", "", 2, rechargeAmount.toString() , payType)
                //创建订单  2->微信   4->支付宝
                when(payType){
                    "2"->{
                        // The WeChat branch returns before calling the presenter when WeChat is
                        // not installed.
                        if (!DensityUtils.isWeChatInstalled(this)) {
                            ToastUtils.showToast("")
                            return
                        }
                        presenter.startPay(activityContext, rechargeAmount.toString(), ipAddress, payType)//微信支付
                    }
                    "4"->{
                        presenter.createOrder(rechargeAmount.toString(), ipAddress, payType)
                    }
                    else->{
                    }
                }
            }
            tv_agree ->{
                // Rapid repeated taps are ignored, so the agreement page is not routed to twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                AppRouter.route(v?.context, ApiUrls.rechargeServiceUrl)
            }
        }
    }

    //充值点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as RechargeConfigBean
        // Keeps single selection: tapping the checked item does nothing, otherwise every item is
        // unchecked, the tapped one is checked, its amount is taken, and the whole list is
        // redrawn.
        if (item.isCheck) return
        adapter.data.forEach {
            (it as RechargeConfigBean).isCheck = false
        }
        item.isCheck = true
        rechargeAmount = item.rmbAmount
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Ends page-duration tracking with the source page attached; a JSONException only drops
        // that field.
        var jsonObject = JSONObject()
        try {
            jsonObject.put("source_page_iden", preSourcePage)
        } catch (e: JSONException) {
        }
        EventTracker.trackPageEnd("recharge_page_view_page", "充值页面浏览", preSourcePage, mCurrentPage, jsonObject)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the activity resumes, including on return from another app, so the
        // presenter can report a pending payment result.
        presenter.showPayResult()
        EventTracker.trackPageStart("recharge_page_view_page", "充值页面浏览", mCurrentPage)
    }

    /**
     * 微信支付结果，"-1" 表示失败
     */
    @Subscriber(tag = "recharge_wechat_success")
    fun wxRechargePaySuccess(payResult: String?) {
        // Only the exact string "-1" counts as failure; any other value, including null, shows
        // success. After that, RechargeRefreshTask is scheduled 1000 ms later on a Handler bound
        // to the calling thread's looper.
        if (TextUtils.equals("-1", payResult)) {
            ToastUtils.showToast("")
        } else {
            ToastUtils.showToast("微信支付成功")
            Handler().postDelayed(RechargeRefreshTask(this),1000)
        }
    }
    /**
     * 点击埋点
     */
    private fun trackClick(eventCode: String, eventName: String, from: Int, content_amount: String ,payType: String?) {
        var jsonObject = JSONObject()
        try {
            // Amount and pay type are recorded only for from == 2, and a null payType skips
            // pay_type; source_page_iden is always added.
            if (from == 2) {
                jsonObject.put("content_amount", content_amount)
                payType?.let { jsonObject.put("pay_type", if (it == "4") "" else "") }
            }
            jsonObject.put("source_page_iden", preSourcePage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackClick(eventCode, eventName, preSourcePage, mCurrentPage, jsonObject)
    }


    companion object{
        /**
         *源页面类型
         */
        fun start(context: Context?, mSourcePage: String?) {
            // With a null context the intent gets no extras or target, and startActivity is
            // skipped through the safe call. A null source page is stored as "".
            val intent = Intent()
            if (context != null) {
                intent.putExtra("pre_source_page", mSourcePage ?: "")
                intent.setClass(context, RechargeActivity::class.java)
            }
            context?.startActivity(intent)
        }

        /** Lets the title-bar listener record a click through the private trackClick. */
        fun forwardTrackClick(activity: RechargeActivity, eventCode: String, eventName: String, from: Int, contentAmount: String?, payType: String?) {
            // A null contentAmount is passed on as "".
            activity.trackClick(eventCode, eventName, from, contentAmount ?: "", payType)
        }
    }

}
