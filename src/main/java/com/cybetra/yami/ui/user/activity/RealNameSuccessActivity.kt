/*
 * Shows the result screen for a passed real-name check: it loads the user's avatar, fills name and
 * formatted ID number from a RealNameInfoBean passed in the intent, and posts a one-button dialog
 * once the button view runs its queue. The close button finishes the activity, and when the
 * activity is finishing with a non-negative timestamp it posts a REFRESH_WITH_DRAW_WEB_PAGE_STATUS
 * event through EventBusUtils. No presenter work or data loading is done.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.garrolia.pick.core.widget.radius.RadiusTextView
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.bean.RefreshWithDrawExtraData
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.user.bean.RealNameInfoBean
import java.lang.ref.WeakReference

class RealNameSuccessActivity : BaseActivity<EmptyPresenter>() {
    /**
     * Null when the intent has no extra; every later read falls back for null.
     */
    private var mRealNameInfo: RealNameInfoBean? = null

    companion object {
        /**
         * Intent extra key; the stored value must be a RealNameInfoBean.
         */
        val EXTRA_KEY = "REAL_NAME_INFO"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_real_name_result_layout
    }


    override fun onInitializeView() {
        super.onInitializeView()
        findViewById<DynamicImageView>(R.id.iv_head)?.loadImage(UserSession.getHeadUrl(), R.drawable.shape_avatar_default)
        intent?.apply {
            getSerializableExtra(EXTRA_KEY)?.apply {
                // The unchecked cast throws ClassCastException if the extra is some other
                // serializable type.
                mRealNameInfo = this as RealNameInfoBean
            }
        }
        mRealNameInfo?.apply {
            findViewById<AppCompatTextView>(R.id.tv_name)?.text = this.realName
            findViewById<AppCompatTextView>(R.id.tv_idcard)?.text = this.certNoFormat
        }
        findViewById<RadiusTextView>(R.id.tv_submit)?.setOnClickListener(CloseClickListener(this))
        // A missing bean gives 0, which still passes the non-negative check, so the dialog shows
        // even without info.
        val status = mRealNameInfo?.timestamp ?: 0
        if (status >= 0) {

            // Posting to the button defers the dialog until that view runs its message queue,
            // after the current initialization.
            findViewById<RadiusTextView>(R.id.tv_submit)?.post {
                DialogUtils.alertMsgBtnOneDialog(
                        this,
                        "审核通过",
                        "你的实名认证已经审核通过，可去提现啦",
                        "好的",
                        null
                )
            }
        }
    }

    /**
     * Holds the activity weakly, so this listener does not keep a finished activity alive; if it
     * was already collected, the click does nothing.
     */
    class CloseClickListener(activity: RealNameSuccessActivity):View.OnClickListener {
        private val activityRef = WeakReference(activity)
        override fun onClick(v: View?) {
            activityRef.get()?.apply {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isFinishing limits the event to real exits, not to pauses caused by another screen
        // covering this one.
        if (isFinishing) {
            val timeStamp = mRealNameInfo?.timestamp ?: 0
            if (timeStamp >= 0) {
                // With a bean its timestamp is sent; the currentTimeMillis fallback applies only
                // when the bean is null, where the 0 above already passed the check.
                EventBusUtils.postEventWithObject("REFRESH_WITH_DRAW_WEB_PAGE_STATUS", RefreshWithDrawExtraData("2232", mRealNameInfo?.timestamp ?: System.currentTimeMillis()))
            }
        }
    }

    override fun initPresenter() {
    }

    override fun loadData() {

    }

}
