/*
 * Login screen that, while no user is logged in, opens the code-login screen and configures
 * one-key login, and closes itself once the session reports a login. Setup runs in initPresenter:
 * the one-key presenter singleton is bound to this activity, the background SVGA animation starts,
 * and the network-IP presenter is attached and refreshed. onResume then chooses between finishing
 * and calling initData. onDestroy resets the shared one-key presenter before the base class tears
 * down.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chuanglan.shanyan_sdk.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.home.utils.ParserSvga
import com.cybetra.yami.ui.user.contract.RegisterContract
import com.cybetra.yami.presenter.NetIpPresenter

/**
 * 登录页
 *
 */
class LoginActivity : BaseActivity<NetIpPresenter>(), RegisterContract.RegisterView {

    /**
     * Created lazily in initSvga and reused if initSvga runs again.
     */
    private var mSVGAPlayUtil: ParserSvga? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun loadData() { }

    private fun initData() {
        if (!UserSession.isLoggedIn()) {
            LoginCodeActivity.start(activityContext, "")
            a_2.b().a(ShanYanAuthResultListener)

            a_2.b().a(OneKeyLoginPresenter.getInstance().buildOneKeyLoginView(activityContext, LoginFinishListener(this)), null)

            a_2.b().a(false, LoginCodeAuthListener(this), OneKeyLoginStatusListener(this))
        }
    }

    override fun initPresenter() {
        setStatusBarVisibility(View.GONE)
        OneKeyLoginPresenter.getInstance().initWithActivity(this)
        initSvga()
        presenter?.let {
            it.attachView(this)
            it.refreshNetIp()
        }
    }

    private fun initSvga() {
        if (mSVGAPlayUtil == null) {
            mSVGAPlayUtil = ParserSvga(activityContext)
        }
        mSVGAPlayUtil?.playFromName("svga/bg_login.svga", findViewById<SVGAImageView>(R.id.svg_view))
    }

    override fun onDestroy() {
        findViewById<SVGAImageView>(R.id.svg_view)?.e()
        OneKeyLoginPresenter.getInstance().reset()
        super.onDestroy()
        LogUtils.log("mo_mo","------")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("mo_mo","---" + UserSession.isLoggedIn())
        // Checked on every resume, so a login finished elsewhere closes this screen on return;
        // while logged out, initData and its code-login launch run again on each resume.
        if (UserSession.isLoggedIn()) {
            LogUtils.log("mo_mo","-finish---")
            finish()
        } else {
            initData()
        }
    }

    companion object {
        /**
         * Held in the companion, so one value is shared process-wide and outlives any instance; it
         * stays 0 until setUserId is called.
         */
        private var userId : Long = 0

        @JvmStatic
        fun setUserId(userId: Long) {
            LoginActivity.userId = userId
        }

        @JvmStatic
        fun getUserId(): Long {
            return userId
        }

        @JvmStatic
        fun start(context: Context) {
            // The context must be a FragmentActivity, because it is cast and finished right after
            // the launch.
            context.startActivity(Intent(context, LoginActivity::class.java))
            (context as FragmentActivity).finish()
        }
    }

}
