/*
 * Earnings screen that shows the current diamond balance and links to help, earnings detail,
 * withdrawal and coin exchange. initPresenter registers this activity as the presenter's view.
 * onResume asks the presenter for the balance each time the screen shows. The presenter reports
 * back through showEarningsError, which writes the value into the balance text.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.cybetra.yami.R
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.user.contract.MyEarningsContract
import com.cybetra.yami.presenter.DiamondsPresenter
import com.cybetra.yami.ui.user.utils.NumberFormatUtils

/**
 * 我的收益界面
 */
class MyEarningsActivity : BaseActivity<DiamondsPresenter>(), View.OnClickListener,
    MyEarningsContract.View {


    override fun getLayoutId(): Int {
        return R.layout.activity_my_earnings
    }

    override fun loadData() {
    }

    override fun initPresenter() {
        // Assumes the base class has already created the presenter; a null one throws here.
        presenter!!.setView(this)
    }

    override fun onInitializeView() {
        super.onInitializeView()
        setStatusBarVisibility(View.VISIBLE)
        findViewById<AppCompatTextView>(R.id.tv_question)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.iv_earning_deatail)?.setOnClickListener(this)
        findViewById<RadiusTextView>(R.id.tv_withdraw)?.setOnClickListener(this)
        findViewById<RadiusTextView>(R.id.tv_exchange_coin)?.setOnClickListener(this)
    }

    override fun showEarningsError(currentDiamonds: String?) {
        val tvMyDiamond = findViewById<TextView>(R.id.tv_my_red_diamond)
        // A null balance is shown as the formatted form of "0".
        tvMyDiamond?.text = NumberFormatUtils.ensureTwoDecimals(currentDiamonds?:"0")
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in loadData refreshes the balance after returning from the
        // withdraw or exchange screens.
        presenter!!.loadDiamondBalance()
    }

    override fun onClick(v: View?) {
        // The two help entries open addresses through the router; the other two start in-app
        // screens.
        when (v?.id) {
            com.cyveno.littlesweet.R.id.tv_question -> AppRouter.route(activityContext, ApiUrls.commonProblemUrl) //常见问题
            com.cyveno.littlesweet.R.id.iv_earning_deatail -> AppRouter.route(activityContext, ApiUrls.redDiamondInfoUrl) //收益详情
            com.cyveno.littlesweet.R.id.tv_withdraw -> openActivity(WithDrawActivity::class.java)
            com.cyveno.littlesweet.R.id.tv_exchange_coin -> openActivity(ExchangeCoinActivity::class.java)
        }
    }
}
