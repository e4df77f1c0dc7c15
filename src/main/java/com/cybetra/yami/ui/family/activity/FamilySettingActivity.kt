/*
 * Family settings screen: it reads the family id from the launch intent, hands it to the
 * presenter, and fills its views when the presenter calls showFamilyHome back with a
 * FamilyHomeBean. That bean is kept for the click handlers, and its groupId is passed on to
 * further presenter calls. The presenter's setter callbacks drive the two switches. Taps are
 * throttled and then open dialogs or screens, or send presenter requests. Event-bus subscribers
 * refresh the name, sign and avatar after edits made elsewhere, and showSaveSuccess leaves for the
 * main screen.
 */
package com.cybetra.yami.ui.family.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.core.util.ObjectsCompat

import com.quatatec.lib_component_common.util.ToastUtils
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.common.widget.dialog.PromptDialog
import com.cybetra.yami.ui.app.MainActivity
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.family.contract.FamilySettingView
import com.cybetra.yami.ui.family.dialog.ModifyFamilyInfoDialog
import com.cybetra.yami.family.presenter.FamilyInfoPresenter as FamilySettingPresenter
import com.cybetra.yami.ui.user.activity.ReportActivity
import com.cybetra.yami.ui.user.activity.UpdateAvatarActivity
import com.cybetra.yami.ui.user.utils.UploadPictureType

import kotlinx.android.synthetic.main.activity_family_setting.*

import org.simple.eventbus.Subscriber

/**
 * 家族设置
 */
class FamilySettingActivity : BaseActivity<FamilySettingPresenter>(), FamilySettingView.FamilyInfoView, View.OnClickListener {

    /**
     * 家族id
     */
    private var familyId: String? = ""
    /**
     * 家族信息
     */
    private var mFamilyHomeBean: FamilyHomeBean? = null
    /**
     * 家族头像
     */
    private var mHeadUrl: String? = ""

    /**
     * Holds the extra key that loadData reads, so start is the matching way to open this screen.
     */
    companion object {

        /**
         * 家族id
         */
        private val EXTRA_FAMILY_ID = "familyId"

        /**
         * Exposes the private key so that start builds the extra under the same name loadData
         * reads.
         */
        fun getFamilyIdKey(): String {
            return EXTRA_FAMILY_ID
        }

        /**
         * The family id is the only extra put in, and the only value this screen reads from its
         * intent.
         */
        fun start(context: Context, familyId: String) {
            val intent = Intent(context, FamilySettingActivity::class.java)
            intent.putExtra(getFamilyIdKey(), familyId)
            context.startActivity(intent)
        }
    }

    /**
     * The name row and the sign row each wire three views, so a tap anywhere on a row reaches the
     * same onClick branch; views absent from the layout are skipped by the safe calls.
     */
    override fun onInitializeViewListener() {
        div_head?.setOnClickListener(this)
        tv_family_name_?.setOnClickListener(this)
        tv_family_name?.setOnClickListener(this)
        view_family_name?.setOnClickListener(this)
        tv_family_sign_?.setOnClickListener(this)
        tv_family_sign?.setOnClickListener(this)
        view_family_sign?.setOnClickListener(this)
        view_sticky_on_top?.setOnClickListener(this)
        view_cover_defender?.setOnClickListener(this)
        tv_apply_review?.setOnClickListener(this)
        tv_report?.setOnClickListener(this)
        tv_exit_family?.setOnClickListener(this)
    }

    override fun initPresenter() {
        mPresenter?.attachView(this)
    }

    /**
     * A missing extra turns familyId from its "" default into null, which the null checks in
     * onClick then guard against.
     */
    override fun loadData() {
        familyId = intent?.getStringExtra(EXTRA_FAMILY_ID)
        mPresenter?.clearFamilyName(familyId)
    }

    override fun showFamilyHome(t: FamilyHomeBean?) {
        if (t != null) {
            this.mFamilyHomeBean = t
            // Leader test: the session customer id is compared with leaderCustomerId, and
            // ObjectsCompat.equals treats two nulls as equal. For example, "42" and "42" shows the
            // leader group and hides the exit group.
            group_patriarch?.visibility = if (ObjectsCompat.equals(UserSession.getCustomerId(), t.leaderCustomerId)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            group_exit_family?.visibility = if (ObjectsCompat.equals(UserSession.getCustomerId(), t.leaderCustomerId)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tv_family_name?.text = t.familyName
            tv_family_sign?.text = t.familySign
            div_head?.loadImage(t.familyHeadUrl)
            // The bean is already stored above, so the click handlers can use it even when groupId
            // is null and these presenter calls are skipped.
            val groupId = t.groupId
            if (groupId != null) {
                mPresenter?.dissolveFamily(groupId)
                mPresenter?.saveFamilySettings(groupId)
            }
        }
    }

    /**
     * setPrivate and setAllowInvite both set the mute switch.
     */
    override fun setPrivate(isNotDisturb: Boolean) {
        sb_mute_notifications?.isChecked = isNotDisturb
    }

    /**
     * setNotifyEnabled and setAllowJoin both set the sticky switch.
     */
    override fun setNotifyEnabled(isTop: Boolean) {
        sb_sticky_on_top?.isChecked = isTop
    }

    override fun setAllowInvite(isNotDisturb: Boolean) {
        sb_mute_notifications?.isChecked = isNotDisturb
    }

    override fun setAllowJoin(isTop: Boolean) {
        sb_sticky_on_top?.isChecked = isTop
    }

    @Subscriber(tag = "FAMILY_AVATAR_URL")
    fun familyAvatarUrl(url: String?) {
        // A null or empty URL is ignored; otherwise the image is reloaded, the URL is kept in
        // mHeadUrl and passed to the presenter with familyId.
        if (url != null && url.isNotEmpty()) {
            div_head?.loadImage(url)
            mHeadUrl = url
            mPresenter.updateFamilyNotice(familyId, url)
        }
    }

    /**
     * Subscribed to the tag, but it does nothing when the event arrives.
     */
    @Subscriber(tag = "FACE_CANCEL")
    fun breachRegulations() {

    }

    @Subscriber(tag = "EVENT_MODIFY_FAMILY_NAME_SUCCESS")
    fun modifyFamilyNameSuccess(name: String?) {
        // A null name from the event clears the text.
        tv_family_name?.text = name
    }

    @Subscriber(tag = "EVENT_MODIFY_FAMILY_SIGN_SUCCESS")
    fun modifyFamilySignSuccess(name: String?) {
        tv_family_sign?.text = name
    }

    override fun onClick(v: View?) {
        // The throttle check runs before any branch, so rapid repeat taps on any view are dropped.
        if (ClickThrottle.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.div_head -> {//家族头像
                // The avatar screen opens only when the camera check passes; 4096 is passed
                // through unchanged.
                if (DensityUtils.isCameraAvailable(this)) {
                    UpdateAvatarActivity.start(this, "上传家族头像", UploadPictureType.FAMILY_HEAD, 4096)
                } else {
                    ToastUtils.show(getString(R.string.msg_camera_empty))
                }

            }
            R.id.tv_family_name_,//家族名称
            R.id.tv_family_name,
            R.id.view_family_name -> {
                if (familyId != null) {
                    // Mode 1 comes from the name rows; familyId!! relies on the null check just
                    // above.
                    ModifyFamilyInfoDialog.newInstance(1, familyId!!, tv_family_name?.text?.toString())
                            .show(supportFragmentManager, "ModifyFamilyInfoDialog")
                }
            }
            R.id.tv_family_sign_,//家族签名
            R.id.tv_family_sign,
            R.id.view_family_sign -> {
                if (familyId != null) {
                    // Mode 2 comes from the sign rows; unlike the name branch, missing text falls
                    // back to "".
                    ModifyFamilyInfoDialog.newInstance(2, familyId!!, tv_family_sign?.text?.toString() ?: "")
                            .show(supportFragmentManager, "ModifyFamilyInfoDialog")
                }
            }
            R.id.view_sticky_on_top -> {//置顶
                if (mFamilyHomeBean != null) {
                    // The request asks for the inverse of the switch, so an unchecked or missing
                    // switch sends true. A null groupId becomes "". The switch itself is not
                    // flipped here; only the setters above change it.
                    mPresenter?.setFamilyFlag(mFamilyHomeBean?.groupId
                            ?: "", sb_sticky_on_top?.isChecked != true)
                }
            }
            R.id.view_cover_defender -> {//消息免打扰
                if (mFamilyHomeBean != null) {
                    // Same inverse rule as sticky-on-top, applied to the mute switch.
                    mPresenter?.setFamilyNotice(mFamilyHomeBean?.groupId
                            ?: "", sb_mute_notifications?.isChecked != true)
                }
            }
            R.id.tv_apply_review -> {//申请审核
                // Opens the verification screen with no extras.
                startActivity(Intent(this, FamilyVerificationRequestActivity::class.java))
            }
            R.id.tv_report -> {//举报
                if (familyId != null) {
                    // "2" is passed through unchanged along with the family id.
                    ReportActivity.start(this, familyId!!, "2")
                }
            }
            R.id.tv_exit_family -> {//退出家族
                // The local copy lets the confirm lambda use a non-null bean. Quit is sent only if
                // groupId is set, but the dialog is dismissed either way.
                val familyHomeBean = mFamilyHomeBean
                if (familyHomeBean != null) {
                    PromptDialog.newBuilder(activityContext)
                            .setTitle("提示", R.color.color_111111, R.dimen.dimen_18sp)
                            .setMessage("退出后，你将无法查看当前家族聊天室消息，确定退出吗?", R.color.color_262626, R.dimen.dimen_15sp).setMessagePadding(R.dimen.dimen_16dp, R.dimen.dimen_5dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp).setMessageGravity(Gravity.CENTER)
                            .setConfirmButtonStyle(R.dimen.dimen_18sp, R.color.color_fe635b, R.color.white)
                            .setConfirmButton("确定") { dialog, _ ->
                                familyHomeBean.groupId?.let { mPresenter?.quitFamily(it) }
                                dialog.dismiss()
                            }
                            .setCancelButtonStyle(R.dimen.dimen_16sp, R.color.color_727375, R.color.color_FFFFFF)
                            .setCancelButton("取消") { dialog, _ -> dialog.dismiss() }
                            .build()
                            .show()
                }
            }
        }
    }

    override fun showSaveSuccess() {
        // Opens MainActivity with the "extra_jump_tab_home" flag, then finishes this screen so
        // Back does not return to it.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("extra_jump_tab_home", "1")
        startActivity(intent)
        finish()
    }

    /**
     * The synthetic view references above are resolved against this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_family_setting
    }
}
