/*
 * Runs a one-key login screen. start() passes the privacy flag as an extra, and loadData reads it
 * back. A user who is already logged in makes the activity close at once; otherwise openLoginAuth
 * either falls back to LoginCodeActivity or registers listeners and a view built by
 * OneKeyLoginPresenter through the SDK entry a_2.b(). An event-bus message tagged EVENT_LOGIN_IN
 * finishes the activity. The Handler created in initPresenter is emptied and dropped in onDestroy.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import com.quatatec.lib_component_common.util.ConnectivityUtils
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.contract.LoginContract
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.app.App
import com.cybetra.yami.ui.home.bean.LoginWxBean
import com.cybetra.yami.ui.user.bean.User
import com.cybetra.yami.ui.user.presenter.LoginPresenter
import org.simple.eventbus.Subscriber

class OneKeyLoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {


    private var checkPrivacyBox: Boolean = false

    companion object {

        /**
         * The extra key "checkPrivacyBox" must match the key read in loadData.
         */
        fun start(context: Context, checkPrivacyBox: Boolean) {
            val intent = Intent(context, OneKeyLoginActivity::class.java)
            intent.putExtra("checkPrivacyBox", checkPrivacyBox)
            context.startActivity(intent)
        }
    }

    override fun initPresenter() {
        setTitleBarVisibility(View.GONE)
        mPresenter?.attachView(this)
        handler = Handler()
    }

    override fun loadData() {
        // If the extra is missing, the flag defaults to false.
        checkPrivacyBox = intent.getBooleanExtra("checkPrivacyBox", false)
        if (UserUtils.isLoggedIn()) {
            finish()
        } else {
            openLoginAuth()

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so nothing queued on this
        // handler runs after destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun loginOrRegisterSuccess(bean: User?, loginType: String?) {
    }



    override fun startLogin(loginType: String?) {
    }

    override fun loginError(code: Int, message: String?) {
    }

    //微信登录
    override fun wxLogin(loginWxBean: LoginWxBean?) {
    }

    /**
     * The Int payload is ignored; any post with this tag triggers the SDK call and closes the
     * activity.
     */
    @Subscriber(tag = "EVENT_LOGIN_IN")
    fun onEvent(user: Int) {
        com.chuanglan.shanyan_sdk.a_2.b().a()
        finish()
    }


    /**
     * 调起登录，开启授权页
     */
    private fun openLoginAuth() {
        // 条件不满足时改用验证码登录页
        if (!ConnectivityUtils.isConnected(this) || App.getInstance().checkNet == 1) {
            // With no connection, or with checkNet equal to 1, the code-login page opens with an
            // empty argument, and this activity finishes so it does not stay behind it.
            LoginCodeActivity.start(this, "")
            finish()
            return
        }
        val context = this

        // Three calls in order: the result listener, then the view built for this activity, then
        // the call that takes both listeners.
        com.chuanglan.shanyan_sdk.a_2.b()
            .a(ShanYanAuthResultListener)

        com.chuanglan.shanyan_sdk.a_2.b()
            .a(OneKeyLoginPresenter.getInstance().buildOneKeyLoginView(
                this,
                null
            ))
        com.chuanglan.shanyan_sdk.a_2
            .b().a(
                false, LoginCodeAuthListener(context),
                OneKeyLoginStatusListener(context)
            )
    }

    private var handler : Handler? = null;

    override fun getLayoutId(): Int {
        return R.layout.activity_onekey_login
    }

}
