/*
 * Customer service screen with two rows. One opens FeedBackActivity and the other opens a dialog
 * for calling the service number. The phone row is hidden when the app config has no
 * customerServiceTel, and otherwise tv_tel shows that number. The activity is its own click
 * listener and has no presenter setup or data loading.
 */
package com.cybetra.yami.ui.user.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.appconfig.AppConfigHolder
import com.cybetra.yami.ui.user.fragment.dialog.CallCustomerServiceTelDialog

/**
 * 客服
 */
class CustomerServiceActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service_layout
    }

    override fun onInitializeView() {
        super.onInitializeView()
        findViewById<LinearLayout>(R.id.ll_account)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_service_tel)?.setOnClickListener(this)
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the row.
        findViewById<LinearLayout>(R.id.ll_service_tel)?.visibility = if (TextUtils.isEmpty(AppConfigHolder.getAppConfig().customerServiceTel)) View.GONE else View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_tel)?.text = AppConfigHolder.getAppConfig().customerServiceTel
    }

    override fun initPresenter() {

    }

    override fun loadData() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_account -> openActivity(FeedBackActivity::class.java)
            R.id.ll_service_tel -> CallCustomerServiceTelDialog().show(supportFragmentManager, "CallCustomerServiceTelDialog")

        }

    }
}
