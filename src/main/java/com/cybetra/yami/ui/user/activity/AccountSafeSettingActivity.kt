/*
 * Shows the account safety settings layout and routes clicks on its account-cancel row to onClick,
 * which launches the account cancellation screen on an id match. The activity is its own click
 * listener, and it has no presenter setup or data loading.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import android.widget.LinearLayout

import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.ui.user.activity.accountcancel.AccountCancelActivity

class AccountSafeSettingActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_account_safe_setting
    }

    override fun onInitilizeView() {
        super.onInitilizeView()
        val layout = findViewById<LinearLayout>(R.id.ll_account_cancel)
        // If the layout lacks this id, findViewById returns null and no listener is set.
        layout?.setOnClickListener(this)
    }

    override fun initPresenter() {
    }

    override fun loadData() {
    }


    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            com.cyveno.littlesweet.R.id.ll_account_cancel -> {
                launchActivity(AccountCancelActivity::class.java)
            }
        }
    }
}
