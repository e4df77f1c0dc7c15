/*
 * Shows the user's avatar and real-person certification state, and switches the texts and pass
 * icon once the status is 2. Callers enter through start or startWithPerfectInfo, which pass the
 * avatar URL, result, auto-skip flag and perfect-info bean as intent extras. initView3 reads the
 * flag and bean, and initPresenter reads the avatar and result and draws the view. An event-bus
 * pass event sets the result to 2, redraws the view and updates the stored user. If the activity
 * finishes with result 2, onPause posts a withdraw-page refresh event.
 */
package com.cybetra.yami.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.chat.presenter.HomeViewPresenter
import com.cybetra.yami.chat.voice.LivingCertificationContract
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.bean.RefreshWithDrawExtraData
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.DisplayUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.quatatec.lib_component_common.util.EventBusUtils
import org.simple.eventbus.Subscriber

class LivingCertificationActivity : BaseActivity<HomeViewPresenter>(), LivingCertificationContract.View2 {

    /**
     * Stays false unless the caller passed true, and becomes null only when there is no intent, so
     * it is checked with == true.
     */
    internal var autoSkip: Boolean? = false
    internal var perfectInfo: PerfectInfoBean? = null
    /**
     * Certification status, where 2 means passed on this screen; it is set from the intent in
     * initPresenter and to 2 by compareFaceAliPass.
     */
    internal var result: Int? = -1

    override fun initView3() {
        presenter.attachView(this)
        autoSkip = intent?.getBooleanExtra("is_auto_skip", false)
        if (autoSkip == true) {
            try {
                // The cast sits in a try because an extra of another type would throw; perfectInfo
                // then stays null.
                perfectInfo = intent?.getSerializableExtra("perfect_info") as PerfectInfoBean?
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }
        findViewById<TextView>(R.id.tv_change_myself_avatar)?.setOnClickListener(LivingCertificateClickListener(this))
    }

    override fun initPresenter() {
        val headUrl = intent?.getStringExtra("head_url")
        // A missing extra yields 3, which refreshView handles like any status other than 2,
        // leaving the view as inflated.
        result = intent?.getIntExtra("result", 3)
        refreshView(headUrl, result)
    }

    @Subscriber(tag = "COMPARE_FACE_ALI_PASS_REFRESH")
    fun compareFaceAliPass(headUrl: String?) {
        // Result is set before redrawing so that onPause later sees 2 and posts the refresh event.
        result = 2
        refreshView(headUrl, result)
        val user = UserSession.getCurrentUser()
        if (user != null) {
            // The saved session user gets status 2 and also the new avatar when one is supplied,
            // so the stored data matches the screen.
            user.realPersonStatus = 2
            if (headUrl != null) {
                user.headUrl = headUrl
            }
            UserSession.saveUser(user)
        }
    }

    override fun onPause() {
        super.onPause()
        // Fires only when the activity is really finishing, not when it is merely backgrounded,
        // and only after a pass.
        if (isFinishing) {
            if (result == 2) {
                EventBusUtils.postEventWithObject(
                    "REFRESH_WITH_DRAW_WEB_PAGE_STATUS",
                    RefreshWithDrawExtraData("2231", 0)
                )
            }
        }
    }

    @Subscriber(tag = "SHOW_DIALOG_RE_UPLOAD_AVATAR")
    fun reUploadDialog(message: String) {
        DialogUtils.alertMsgBtnOneDialog(
            this,
            null,
            getString(R.string.update_avatar_no_pass_compare),
            getString(R.string.known),
            null
        )
    }

    private fun refreshView(headUrl: String?, status: Int?) {
        val context = mContext
        if (context != null) {
            // The avatar load is skipped without a context, image view or URL; the 13 dp value
            // goes to the loader along with a placeholder drawable.
            if (findViewById<ImageView>(R.id.iv_avatar) != null) {
                if (headUrl != null) {
                    ImageLoader.loadImage(
                        context,
                        findViewById<ImageView>(R.id.iv_avatar),
                        headUrl,
                        R.drawable.shape_banner_default,
                        DisplayUtils.dp2px(context, 13)
                    )
                }
            }
        }
        // Only status 2 changes the pass icon and texts, so for example result 3 leaves them
        // untouched.
        if (status == 2) {
            findViewById<ImageView>(R.id.iv_pass)?.visibility = View.VISIBLE
            //设置tip文字
            findViewById<TextView>(R.id.tv_tips)?.text =
                getString(R.string.successful_accreditation_access_to_privileges)
            //设置按钮文字
            findViewById<TextView>(R.id.tv_change_myself_avatar)?.text =
                (getString(R.string.finish))
            findViewById<TextView>(R.id.tv_content)?.text =
                (getString(R.string.successful_accreditation))
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, headUrl: String?, result: Int) {
            // This entry always sends autoSkip false and no perfect-info bean.
            startWithPerfectInfo(context, headUrl, result, false, null)
        }

        fun startWithPerfectInfo(
            context: Context,
            headUrl: String?,
            result: Int,
            autoSkip: Boolean?,
            perfectInfoBean: PerfectInfoBean?
        ) {
            // With no logged-in customer id, nothing opens and the caller gets no signal.
            if (TextUtils.isEmpty(UserSession.getCustomerId())) {
                return
            }
            val intent = Intent(context, LivingCertificationActivity::class.java)
            intent.putExtra("head_url", headUrl)
            intent.putExtra("result", result)
            // A null autoSkip is stored as false.
            intent.putExtra("is_auto_skip", autoSkip ?: false)
            intent.putExtra("perfect_info", perfectInfoBean)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_living_certification
    }

}
