/*
 * Profile editor. Each row opens a dialog or screen, and the chosen value goes to the presenter as
 * a modify request. The presenter replies through the View methods, which fill the rows
 * (showUserInfo) and rebuild the photo strip (showAppearance). userInfo keeps the last loaded
 * profile, so dialogs can be prefilled and the voice sign played. onResume re-queries the profile
 * and the photos, and the EventBus subscribers update nickname and signature as soon as success is
 * posted.
 */
package com.cybetra.yami.ui.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.common.utils.audio.AudioPlayer
import com.cybetra.yami.presenter.EditUserInfoPresenter
import com.cybetra.yami.ui.home.bean.UserInfoBean
import com.cybetra.yami.ui.user.bean.UserAppearanceBean
import com.cybetra.yami.ui.user.contract.EditUserInfoContract
import com.cybetra.yami.ui.user.fragment.dialog.ModifyBrithDayDialog
import com.cybetra.yami.ui.user.fragment.dialog.ModifyCityDialog
import com.cybetra.yami.ui.user.fragment.dialog.ModifyNickNameDialog
import com.cybetra.yami.ui.user.fragment.dialog.ModifySignDialog
import com.cybetra.yami.ui.user.fragment.dialog.ProfessionEditDialog
import com.cybetra.yami.ui.user.view.SelectPopupView
import com.quatatec.lib_component_common.util.ImageLoader
import org.simple.eventbus.Subscriber
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 编辑个人资料: avatar, nickname, signature, birthday, city, job, voice sign and appearance photos.
 */
class EditUserInfoActivity : BaseActivity<EditUserInfoPresenter>(), EditUserInfoContract.View, View.OnClickListener {

    /**
     * Null until the first showAppearance reply; each reply replaces the list instead of merging
     * into it.
     */
    var appearanceList: List<UserAppearanceBean>? = null
    private var userInfo: UserInfoBean? = null

    companion object {
        fun start(context: Context?, sourcePage: String?) {
            // A null context starts nothing; the source page is passed as the extra source_page.
            context?.startActivity(Intent(context, EditUserInfoActivity::class.java).putExtra("source_page", sourcePage))
        }

        /** Delete / replace menu of the appearance photo at index. */
        @JvmStatic
        fun showAppearanceMenu(activity: EditUserInfoActivity, index: Int) {
            // Delete carries id 1 and replace id 2; the listener also gets the photo's index.
            val items = listOf(SelectPopupView.PopupItem("删除", 1), SelectPopupView.PopupItem("替换", 2))
            SelectPopupView(activity, items, PopupSelectListener<Any>(activity, index)).show()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_user_info

    override fun initPresenter() {
        presenter.attachView(this)
        findViewById<AppBarLayout>(R.id.app_bar)?.viewTreeObserver?.addOnGlobalLayoutListener(AppBarLayoutInitListener(this))
        // Rows missing from the layout are skipped by the safe call, so the loop does not throw.
        for (id in intArrayOf(R.id.ll_nick, R.id.ll_sign, R.id.ll_birthday, R.id.ll_city, R.id.ll_job, R.id.ll_voice, R.id.iv_play)) {
            findViewById<View>(id)?.setOnClickListener(this)
        }
        findViewById<View>(R.id.iv_add_appearance)?.setOnClickListener(AvatarCameraClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns, for example back from VoiceInfoEditActivity, so
        // changes made elsewhere show up.
        presenter.queryUserEditInfo(UserSession.getCustomerId())
        presenter.queryUserAppearanceInfo(UserSession.getCustomerId())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Dialogs are prefilled from userInfo, which is null until the first reply arrives.
            R.id.ll_nick -> ModifyNickNameDialog.newInstance(userInfo?.nickName).show(supportFragmentManager, "ModifyNickNameDialog")
            R.id.ll_sign -> ModifySignDialog.newInstance(userInfo?.signName).show(supportFragmentManager, "ModifySignDialog")
            R.id.ll_birthday -> ModifyBrithDayDialog.newInstance(null) { dialog, date, _, _ ->
                dialog.dismiss()
                // The picked date is sent in the form 1999-03-07.
                presenter.modifyBrithday(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))
            }.show(supportFragmentManager, "ModifyBrithDayDialog")
            R.id.ll_city -> ModifyCityDialog.create { province, city, _ ->
                val request = EditUserInfoContract.ModifyUserInfoRequest(4)
                request.provinceAreaCode = province?.id
                request.cityAreaCode = city?.id
                presenter.modifyUserInfo(request)
            }.show(supportFragmentManager, "ModifyCityDialog")
            R.id.ll_job -> ProfessionEditDialog.newInstance(0, userInfo?.occupationName ?: "") { parent, job ->
                val request = EditUserInfoContract.ModifyUserInfoRequest(6)
                // The ids become strings; a missing pick gives a null field, not the text null.
                request.occupationParentId = parent?.id?.toString()
                request.occupationId = job?.id?.toString()
                presenter.modifyUserInfo(request)
            }.show(supportFragmentManager, "ProfessionEditDialog")
            R.id.ll_voice -> openActivity(VoiceInfoEditActivity::class.java)
            R.id.iv_play -> {
                val player = AudioPlayer.getInstance()
                // Toggles playback. While playing, a tap stops it and resets the icon; otherwise
                // it plays only when a voice sign URL exists, and a null userInfo counts as no
                // URL.
                if (player.isPlaying) {
                    player.stop()
                    findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_voice_play_start)
                } else if (!userInfo?.voiceSignUrl.isNullOrEmpty()) {
                    player.play(userInfo?.voiceSignUrl, null)
                }
            }
        }
    }

    override fun showUserInfo(info: UserInfoBean?) {
        // A null reply returns early and keeps the previous profile.
        userInfo = info ?: return
        ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_avatar), info.headUrl)
        findViewById<TextView>(R.id.tv_nick)?.text = info.nickName
        findViewById<TextView>(R.id.tv_sign)?.text = info.signName
        findViewById<TextView>(R.id.tv_city)?.text = info.location
        findViewById<TextView>(R.id.tv_job)?.text = info.occupationName
    }

    override fun showAppearance(list: List<UserAppearanceBean>?) {
        appearanceList = list
        val container = findViewById<LinearLayout>(R.id.ll_appearance) ?: return
        // The strip is cleared first, so a repeated reply does not duplicate photos; a null list
        // leaves it empty.
        container.removeAllViews()
        list?.forEachIndexed { index, bean ->
            val image = ImageView(this)
            // 80 dp in pixels, so at density 3.0 each square tile is 240 px.
            val size = (80 * resources.displayMetrics.density).toInt()
            image.layoutParams = LinearLayout.LayoutParams(size, size)
            ImageLoader.loadImage(image, bean.appearanceUrl)
            // Each tile gets its own listener, which carries that tile's list index.
            image.setOnClickListener(AppearanceItemClickListener(this, Ref.IntRef(), index, Ref.FloatRef()))
            container.addView(image)
        }
    }

    override fun showInfo(request: EditUserInfoContract.ModifyUserInfoRequest) {
        // After a modify request is saved, the profile is fetched again so the rows show the
        // server's value.
        presenter.queryUserEditInfo(UserSession.getCustomerId())
    }

    override fun showLoading() {
        presenter.queryUserEditInfo(UserSession.getCustomerId())
    }

    override fun showSaveError(avatarUrl: String) {
        presenter.queryUserEditInfo(UserSession.getCustomerId())
    }

    override fun showSaveSuccess() {
        // After a photo is saved, only the photo list is reloaded.
        presenter.queryUserAppearanceInfo(UserSession.getCustomerId())
    }

    @Subscriber(tag = "EVENT_MODIFY_NICK_NAME_SUCCESS")
    fun onNickNameChanged(nickName: String) {
        // Sets the text straight from the event, without asking the server again.
        findViewById<TextView>(R.id.tv_nick)?.text = nickName
    }

    @Subscriber(tag = "EVENT_MODIFY_SIGN_SUCCESS")
    fun onSignChanged(sign: String) {
        findViewById<TextView>(R.id.tv_sign)?.text = sign
    }
}
