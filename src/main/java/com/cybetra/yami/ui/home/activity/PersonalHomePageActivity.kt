/*
 * Shows one user's profile page and lets the viewer act on that user: follow, chat, send a gift,
 * accost, block or report. The page content is a photo banner, profile fields, voice signature,
 * guardian angel, defender list, gift wall and family card. initPresenter attaches this view to
 * DefenderPresenter and wires the toolbar, views and listeners. Each onResume (and each
 * pull-to-refresh) calls refreshData, which sends presenter requests keyed by the user id from the
 * intent. Replies come back through the PersonalHomePageContract.View callbacks, which fill the
 * views and store state such as mTargetUser, mDefendAngelBean and mUserFamilyHomeBean. Small
 * private listener classes read that state later when the user taps.
 */
package com.cybetra.yami.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.ToastUtils
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.quatatec.mediaEngine.MediaEngine
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.base.BaseBottomDialog
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.EventTracker
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.common.utils.audio.VoicePlayView
import com.cybetra.yami.common.widget.banner.Banner
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.router.AppRouter
import com.cybetra.yami.router.config.ApiUrls
import com.cybetra.yami.router.config.IntentKeys
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean
import com.cybetra.yami.home.adapter.BannerImageHolder
import com.cybetra.yami.home.adapter.DefenderListAdapter
import com.cybetra.yami.home.adapter.GiftWallAdapter
import com.cybetra.yami.home.adapter.PersonalInfoListAdapter
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.bean.DefendAngelBean
import com.cybetra.yami.ui.home.bean.DefenderBean
import com.cybetra.yami.ui.home.bean.PersonalGiftWallBean
import com.cybetra.yami.ui.home.bean.PersonalInfoBean
import com.cybetra.yami.ui.home.bean.UserInfoBean
import com.cybetra.yami.chat.voice.PersonalHomePageContract
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.chat.presenter.DefenderPresenter
import com.cybetra.yami.ui.home.fragment.MyDefenderListFragment
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView
import com.cybetra.yami.ui.user.activity.RealNameActivity
import com.cybetra.yami.ui.user.activity.VoiceInfoEditActivity
import com.cybetra.yami.ui.user.activity.VerifyPhoneActivity
import com.cybetra.yami.ui.user.bean.UserAppearanceBean
import io.rong.imlib.model.Conversation
import org.json.JSONException
import org.json.JSONObject

/**
 * 个人主页
 */

class PersonalHomePageActivity : BaseActivity<DefenderPresenter>(), PersonalHomePageContract.View, Banner.OnBannerListener {

    /**
     * Bottom sheet built by showMoreDialog. A new one is created on every open, and it is
     * dismissed by the report and cancel rows and by showCount after a block change.
     */
    private var dialog: BaseBottomDialog? = null
    private var dialogView: View? = null
    private var personalInfoAdapter: PersonalInfoListAdapter? = null
    private var defenderAdapter: DefenderListAdapter? = null
    private var giftWallAdapter: GiftWallAdapter? = null
    /**
     * Set to true by EditInfoClickListener.
     */
    private var mRefreshPersonalInfo = false
    /**
     * Created lazily by playVoice and reused for later taps. onPause stops it and resets the play
     * icon.
     */
    private var mPlayVoiceHelper: VoicePlayView? = null
    /**
     * Filled only by a non-null showUserInfo result and kept across later null results. It stays
     * null until the first profile reply, so follow, chat and block code reads it through safe
     * calls or checks for null.
     */
    private var mTargetUser: UserInfoBean? = null
    /**
     * True when the logged-in customer id equals the id from the intent. It switches edit versus
     * chat/report visibility and how the voice-signature row behaves.
     */
    private var mIsSelf: Boolean = false
    /**
     * Id of the viewed user from the "extra_user_id" extra. Every presenter request in refreshData
     * and the listeners uses it. It becomes null if the extra is absent.
     */
    private var mExtraUserId: String? = ""
    private var giftView: ChatSendGiftDispatchView? = null
    private var mBannerAdapter: BannerImageHolder? = null
    /**
     * Assigned only here, so loadData always passes false to setEnableLoadMore.
     */
    private var mCurrentPosition = 0
    /**
     * Main-thread handler; onDestroy removes every pending callback and message on it.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Last family card shown, stored by setFamilyView. FamilyHomeClickListener reads its familyId.
     */
    private var mUserFamilyHomeBean: UserFamilyHomeBean? = null
    /**
     * True when showDefenderDetail received a non-empty angel customer id. It is passed to the
     * defender adapter and to MyDefenderListFragment.
     */
    private var isHaveAngel = false
    /**
     * Set only by a non-null showDefendAngel result. The defender avatar click does nothing while
     * this is null.
     */
    private var mDefendAngelBean: DefendAngelBean? = null
    // read by the defend dialog listeners (DefendClickListener, DefendDialogListener, DefendConfirmCallback) and SendGiftCallback
    val defendAngelBean get() = mDefendAngelBean
    /**
     * Read-only accessors so listener code outside this class can reach the viewed user, the page
     * tag and the requested id.
     */
    val targetUser get() = mTargetUser
    val pageName get() = mCurrentPage
    fun getExtraUserId() = mExtraUserId
    companion object {
        /**
         * Static entry to the private goP2pChat, for callers holding an instance of this activity.
         */
        fun callGoP2pChat(activity: PersonalHomePageActivity, isOpenGiftPanel: Boolean) = activity.goP2pChat(isOpenGiftPanel)

        /**
         * @param userId 要查看的用户
         * @param from 来源，决定埋点的来源页面
         */
        fun start(context: Context?, userId: String?, from: Int) {
            // The intent carries the viewed user id and a source-page tag. onCreate-time setup in
            // initViews reads both back.
            val intent = Intent()
            intent.putExtra("extra_user_id", userId)
            // Maps the caller code to a tracking tag. For example, from=2 stores
            // "private_chat_page" and from=22 stores "black_list". Any other code stores
            // context.toString(), and nothing is stored when the context is null.
            when (from) {
                1 -> intent.putExtra("pre_source_page", "home_page")
                2 -> intent.putExtra("pre_source_page", "private_chat_page")
                3 -> intent.putExtra("pre_source_page", "set_private_chat_pag")
                7 -> intent.putExtra("pre_source_page", "mine_page")
                20 -> intent.putExtra("pre_source_page", "friend_page")
                21 -> intent.putExtra("pre_source_page", "recharge_page")
                22 -> intent.putExtra("pre_source_page", "black_list")
                else -> {
                    if (context != null) {
                        intent.putExtra("pre_source_page", context.toString())
                    }
                }
            }
            // With a null context nothing is launched and the call returns silently.
            if (context != null) {
                intent.setClass(context, PersonalHomePageActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 按真人认证状态弹出认证弹框或进入活体认证页
     */
    private fun authenticationRealPerson() {
        // Acts on the loaded user's real-person status. Status 0 opens the certification dialog
        // with source code 5 plus the user's avatar and nickname. Statuses 1 and 2 open
        // LivingCertificationActivity with that status. A null user, a null status or any other
        // value does nothing. mContext must be a FragmentActivity for the dialog branch.
        mTargetUser?.let {
            when {
                it.realPersonStatus==0 -> {
                    RealPersonCertificationDialog.newInstance(mCurrentPage,
                        5, mTargetUser?.headUrl, mTargetUser?.nickName)
                        .show((mContext as FragmentActivity).supportFragmentManager, "RealPersonCertificationDialog")
                }
                it.realPersonStatus==1 -> {
                    LivingCertificationActivity.start(mContext, mTargetUser?.headUrl, 1)
                }
                it.realPersonStatus==2 -> {
                    LivingCertificationActivity.start(mContext, mTargetUser?.headUrl, 2)
                }
            }
        }
    }

    private fun initViews() {
        // mIsSelf is computed here and read by later callbacks. TextUtils.equals also treats two
        // nulls as equal, so a missing session id plus a missing extra counts as the user's own
        // page.
        if (intent != null) {
            mExtraUserId = intent.getStringExtra("extra_user_id")
            preSourcePage = intent.getStringExtra("pre_source_page")
            mIsSelf = TextUtils.equals(UserSession.getCustomerId(), mExtraUserId)
            findViewById<ImageView>(R.id.iv_edit)?.run {
                visibility = if (mIsSelf) View.VISIBLE else View.GONE
            }
            findViewById<ConstraintLayout>(R.id.ll_chat)?.run {
                visibility = if (mIsSelf) View.GONE else View.VISIBLE
            }

            findViewById<ImageView>(R.id.iv_report)?.run {
                visibility = if (mIsSelf) View.GONE else View.VISIBLE
            }

        }
        // Profile fields use a 2-column grid, defenders use a vertical list, and the gift wall
        // uses a 4-column grid. Each adapter is created before it is attached.
        findViewById<RecyclerView>(R.id.recycler_view_info)?.run {
            layoutManager = GridLayoutManager(mContext, 2)
        }
        personalInfoAdapter = PersonalInfoListAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_info)?.run {
            adapter = personalInfoAdapter
        }
        findViewById<RecyclerView>(R.id.recycler_defenders)?.run {
            layoutManager = LinearLayoutManager(mContext)
        }
        defenderAdapter = DefenderListAdapter()
        findViewById<RecyclerView>(R.id.recycler_defenders)?.run {
            adapter = defenderAdapter
        }

        findViewById<RecyclerView>(R.id.recycler_view_gift)?.run {
            layoutManager = GridLayoutManager(mContext, 4)
        }
        giftWallAdapter = GiftWallAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_gift)?.run {
            adapter = giftWallAdapter
        }

        // Auto-fling starts off; showAppearances enables it, sliding and the indicator once photos
        // arrive. Because this activity is the banner listener, page changes reach onPageSelected.
        findViewById<Banner>(R.id.personal_home_banner)!!.setAutoFling(false)
        findViewById<Banner>(R.id.personal_home_banner)!!.run {
            mBannerAdapter = BannerImageHolder()
            setAdapter(mBannerAdapter)
            setOnBannerListener(this@PersonalHomePageActivity)
            start()
        }
        // The empty gift-wall message is filled with "你" on the user's own page and "Ta" for
        // anyone else.
        if (UserSession.getCustomerId() == mExtraUserId) {
            findViewById<TextView>(R.id.tv_empty)?.run {
                text = String.format(getString(R.string.msg_personal_home_page_gift_empty), "你")
            }
        } else {
            findViewById<TextView>(R.id.tv_empty)?.run {
                text = String.format(getString(R.string.msg_personal_home_page_gift_empty), "Ta")
            }
        }
    }

    /**
     * Layout inflated by the base activity; every findViewById below expects ids from it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_home_page
    }

    override fun initPresenter() {
        // The view is attached first so presenter replies have a target. initViews must run before
        // setOnClickListener, because the info-adapter listener is registered through
        // personalInfoAdapter, which would still be null otherwise.
        presenter.attachView(this)
        setToolBar()
        initViews()
        setOnClickListener()
    }

    override fun loadData() {
        // Turns load-more on only when mCurrentPosition is non-zero.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.setEnableLoadMore(mCurrentPosition != 0)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued on mHandler so nothing posted by this page runs after it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun showOnlineState(b: Boolean?) {

    }

    override fun onPageSelected(position: Int) {
        // The banner reports a 0-based position and the counter shows it 1-based: position 0
        // displays "1", position 2 displays "3".
        findViewById<TextView>(R.id.txt_banner_size_current)!!.text = (position + 1).toString()
    }

    private var alpha: Any? = 0

    /**
     * Page tag sent as the current page in tracking events, chat-up requests, the certification
     * dialogs and the defender list.
     */
    private var mCurrentPage = "user_detail_page"

    /**
     * Source-page tag from the intent. It is sent with every tracking event and in trackParams(1).
     */
    private var preSourcePage: String? = ""

    override fun onPause() {
        super.onPause()
        // Closes the page-view event opened in onResume. It also halts voice playback and resets
        // the play icon when the icon view exists.
        EventTracker.trackPageEnd("user_detail_page_view_page", "个人主页浏览", preSourcePage, mCurrentPage)
        mPlayVoiceHelper?.stopPlaying()
        if (findViewById<ImageView>(R.id.iv_play) != null) {
            mPlayVoiceHelper?.stop(findViewById<ImageView>(R.id.iv_play))
        }

    }
    /**
     * 播放语音
     */
    private fun playVoice() {
        if (mPlayVoiceHelper == null) {
            // Uses the white animated icon while playing and the start icon when idle.
            mPlayVoiceHelper = VoicePlayView(activity, R.drawable.anim_voice_play_white, R.drawable.icon_voice_play_start)
        }
        mPlayVoiceHelper?.setShowText(true)
        // Without a loaded user it plays an empty URL with duration 0. The duration text and play
        // icon views are updated by the helper.
        mPlayVoiceHelper?.play(mTargetUser?.voiceSignUrl ?: "", mTargetUser?.voiceSignDuration
                ?: 0, findViewById<TextView>(R.id.tv_voice_time),
                findViewById<ImageView>(R.id.iv_play), null)
    }
    override fun onResume() {
        super.onResume()
        // Every return to the foreground re-requests all sections, so edits made on other pages
        // (profile, voice) show up on return.
        refreshData()
        EventTracker.trackPageStart("user_detail_page_view_page", "个人主页浏览", mCurrentPage)
    }

    private fun refreshData() {
        // Fires five independent presenter requests for the same user id. Results arrive through
        // the View callbacks in whatever order the presenter delivers them. Pull-to-refresh calls
        // this too.
        presenter.queryDefendDetail(mExtraUserId)
        presenter.requestProfile(mExtraUserId)
        presenter.cancelDefender(mExtraUserId)
        presenter.requestGiftWall(mExtraUserId)
        presenter.requestFamilyHome(mExtraUserId)
    }

    private fun setAttentionOrGift() {
        // Reached from showConversationUserInfo when neither side has blocked the other. With
        // isAttention null or 0 it sends a follow request with status 1. Otherwise it opens the
        // chat with the gift panel.
        if (mTargetUser?.isAttention ?: 0 == 0) {
            presenter.requestFollow(mTargetUser?.customerId ?: "", 1)
        } else {
            goP2pChat(true)
        }
    }

    override fun hideProgress() {
        // Ends the pull-to-refresh animation; showUserInfo also ends it directly.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh()
    }


    override fun onRefreshComplete() {
        // Shows the empty gift-wall state. showGiftWall reuses this for a null or empty list.
        findViewById<Group>(R.id.group_empty)?.run {
            visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.recycler_view_gift)?.run {
            visibility = View.GONE
        }
    }

    override fun onLoadComplete() {
        // Load-more just re-requests the gift wall for the same user.
        presenter?.requestGiftWall(mExtraUserId)
    }

    private fun setOnClickListener() {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.run {
            // Load-more is disabled before the refresh listener is attached.
            setEnableLoadMore(false)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.run {
            setOnRefreshListener(RefreshListener(this@PersonalHomePageActivity))
        }
        // The report icon opens the menu. The edit icon tracks a click and marks profile refresh.
        // The chat icon and text both open chat without the gift panel. The attention icon and
        // text both ask the presenter for the defender list. The defender avatar, voice row, info
        // "real person" child, defender count and family card each get their own handlers.
        findViewById<ImageView>(R.id.iv_report)?.setOnClickListener(MoreClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.iv_edit)?.setOnClickListener(EditTrackClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.iv_edit)?.setOnClickListener(EditInfoClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.title_back_iv)?.setOnClickListener(BackClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.iv_strike_up_conversation)?.setOnClickListener(AccostClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.iv_chat)?.setOnClickListener(DismissClickListener(this@PersonalHomePageActivity))
        findViewById<TextView>(R.id.tv_chat)?.setOnClickListener(CancelClickListener(this@PersonalHomePageActivity))
        findViewById<ImageView>(R.id.iv_attention)?.setOnClickListener(ReportClickListener2(this@PersonalHomePageActivity))
        findViewById<TextView>(R.id.tv_attention)?.setOnClickListener(PersonalInfoClickListener(this@PersonalHomePageActivity))
        findViewById<DynamicImageView>(R.id.avatar_defender)?.setOnClickListener(DefendClickListener(this@PersonalHomePageActivity))
        findViewById<ConstraintLayout>(R.id.ll_play)?.setOnClickListener(VoiceSignClickListener(this@PersonalHomePageActivity))
        personalInfoAdapter?.setOnItemChildClickListener(TruePersonAuthClickListener(this@PersonalHomePageActivity))
        findViewById<TextView>(R.id.tv_defenders)?.setOnClickListener(MyDefenderClickListener(this@PersonalHomePageActivity))
        findViewById<View>(R.id.view_family)?.setOnClickListener(FamilyHomeClickListener(this@PersonalHomePageActivity))

    }

    /**
     * Pull-to-refresh reruns refreshData; the spinner stops in hideProgress or showUserInfo.
     */
    private class RefreshListener(private val activity: PersonalHomePageActivity) : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            activity.refreshData()
        }
    }

    /**
     * Each listener below holds the activity directly and calls its private members, so it only
     * lives as long as the views it is attached to.
     */
    private class MoreClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.showMoreDialog()
        }
    }

    private class EditTrackClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Records the edit-button click with no extra params, so trackClick1 uses the plain
            // tracking call.
            activity.trackClick1("self_detail_page_user_update" + "_button_click", "个人主页编辑按钮点击", null)
        }
    }

    private class EditInfoClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only flags that the profile was opened for editing.
            activity.mRefreshPersonalInfo = true
        }
    }

    private class BackClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }

    /**
     * 搭讪
     */
    private class AccostClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        /**
         * The reply arrives in showChatUp, which sends the chat-up message and plays its gift
         * animation.
         */
        override fun onClick(v: View?) {
            activity.run {
                presenter.requestChatUp(mExtraUserId, mCurrentPage)
            }
        }
    }

    private class DismissClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                // Opens the private chat without the gift panel; see goP2pChat for the login and
                // null-user checks.
                goP2pChat(false)
            }
        }
    }

    private class CancelClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                goP2pChat(false)
            }

        }
    }

    private class ReportClickListener2(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                // Requests the viewed user's defender list from the presenter.
                presenter.loadDefenderList(mExtraUserId)
            }
        }
    }

    private class PersonalInfoClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                // Requests the viewed user's defender list from the presenter, as the attention
                // icon does.
                presenter.loadDefenderList(mExtraUserId)
            }
        }
    }

    /**
     * Attached to the follow row of the menu. It tracks the click with the user id. A logged-in
     * viewer sends a follow request carrying the current isAttention value, and the reply lands in
     * showNotice. Anyone else is sent to login.
     */
    private class AttentionClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                trackClick1("follow_user_detail_page" + "_button_click", "个人主页关注按钮点击", trackParams(2))
                if (UserSession.isLoggedIn()) {
                    presenter.requestFollow(mTargetUser?.customerId ?: "", mTargetUser?.isAttention)
                } else {
                    gotoLogin()
                }
            }

        }
    }

    /**
     * With blacklist 1 it sends updateDefendStatus with 2 at once. With 0 it first asks for
     * confirmation, which sends 1. Null or other values do nothing. The reply lands in showCount.
     */
    private class BlacklistClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                if (mTargetUser?.blacklist == 1) {
                    presenter.updateDefendStatus(mTargetUser?.customerId ?: "", 2)
                } else if (mTargetUser?.blacklist == 0) {
                    showBlackOutDialog()
                }
            }

        }
    }

    /**
     * Only records the report click with the user id and closes the menu.
     */
    private class ReportClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                trackClick1("report_user_detail_page" + "_button_click", "个人主页举报按钮点击", trackParams(2))
                dialog?.dismiss()
            }

        }
    }

    private class DismissDialogClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run { dialog?.dismiss() }
        }
    }

    /**
     * Delegates to the package-level DefendClickListener, which is written with its full name
     * because this nested class has the same simple name. It only runs once an angel bean has been
     * loaded.
     */
    private class DefendClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                mDefendAngelBean?.let {
                    com.cybetra.yami.ui.home.activity.DefendClickListener(this).onClick(v)
                }
            }
        }
    }

    /**
     * On the user's own page with no voice signature it opens the voice editor. Every other case
     * plays the signature.
     */
    private class VoiceSignClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                if (mIsSelf) {
                    if (TextUtils.isEmpty(mTargetUser?.voiceSignUrl)) {
                        launchActivity(VoiceInfoEditActivity::class.java)
                    } else {
                        playVoice()
                    }
                } else {
                    playVoice()
                }

            }
        }
    }

    /**
     * Only taps on the tv_real_person child are handled; all other child ids are ignored.
     */
    private class TruePersonAuthClickListener(private val activity: PersonalHomePageActivity) : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            when (view?.id) {
                R.id.tv_real_person -> {
                    activity.authenticationRealPerson()
                }
            }
        }
    }

    private class MyDefenderClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Opens the defender list for the viewed user, using "" before the profile loads, and
            // tells it whether an angel exists.
            MyDefenderListFragment.newInstance(activity.mCurrentPage, activity.mTargetUser?.customerId ?: "", activity.isHaveAngel).show(activity.supportFragmentManager, "MyDefenderListFragment")
        }
    }

    private class FamilyHomeClickListener(private val activity: PersonalHomePageActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.run {
                // Builds an app deep link whose url parameter is the family home page with
                // familyId from the last family card, plus no_title=1 and keep_alive=1.
                AppRouter.route(this, "${IntentKeys.scheme}://${IntentKeys.hostName}/jump?url=${ApiUrls.familyHomeUrl}?familyId=${mUserFamilyHomeBean?.familyId}&no_title=1&keep_alive=1")
            }
        }
    }

    private class AppBarOffsetListener(private val activity: PersonalHomePageActivity) : AppBarLayout.OnOffsetChangedListener {
        /**
         * Offset 0 (fully expanded) restores the gradient toolbar. A collapse of at least half of
         * totalScrollRange turns it white and shows the status bar; anything less hides the status
         * bar. For example, with a range of 400, offset -200 turns it white and -150 keeps the bar
         * hidden. The white background stays until the offset returns to 0.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (activity.findViewById<FrameLayout>(R.id.fl_toolbar) != null) {
                if (verticalOffset == 0) {
                    activity.findViewById<FrameLayout>(R.id.fl_toolbar)?.background = activity.getDrawable(R.drawable.shape_toolbar_bg_gradient)
                }
                if (verticalOffset < 0 && Math.abs(verticalOffset) >= (appBarLayout?.totalScrollRange ?: 0) / 2) {
                    activity.findViewById<FrameLayout>(R.id.fl_toolbar).setBackgroundColor(activity.getColor(R.color.color_ffffff))
                    activity.setStatusBarVisibility(View.VISIBLE)
                } else {
                    activity.setStatusBarVisibility(View.GONE)
                }
            }
        }
    }

    private fun setToolBar() {
        // The status bar starts hidden because the header begins fully expanded; the offset
        // listener toggles it afterwards.
        setStatusBarVisibility(View.GONE)
        findViewById<AppBarLayout>(R.id.app_bar_layout)?.run {
            addOnOffsetChangedListener(AppBarOffsetListener(this@PersonalHomePageActivity))
        }
    }

    private fun showBlackOutDialog() {
        // Confirmation cannot be dismissed by tapping outside. Confirm sends block status 1 only
        // when the user's customerId is known, and cancel does nothing.
        DialogUtils.alertCommonDialogWithUnCancelable(this, getString(R.string.dialog_tips), getString(R.string.black_out_result), getString(R.string.user_cancel), getString(R.string.confirm_black_out), object : DialogUtils.ClickListener {
            override fun confirm() {
                mTargetUser?.customerId?.let { presenter?.updateDefendStatus(it, 1) }
            }

            override fun cancel() {

            }
        })
    }

    private fun showMoreDialog() {
        // Logged-out viewers go to login. Otherwise a fresh dialog and view are inflated on each
        // open, so row state always reflects the current mTargetUser.
        if (!UserSession.isLoggedIn()) {
            gotoLogin()
        } else {
            dialog = BaseBottomDialog(this)
            val infalter = LayoutInflater.from(this)
            dialogView = infalter.inflate(R.layout.dialog_person_menu, null)
            if (dialogView != null) {
                val viewLineFollow = dialogView!!.findViewById<View>(R.id.view_line_follow)
                val tvFollow = dialogView!!.findViewById<TextView>(R.id.tv_follow)
                val tvBlackOut = dialogView!!.findViewById<TextView>(R.id.tv_black_out)
                val viewLineBlackOut = dialogView!!.findViewById<View>(R.id.view_line_black_out)
                // The report row id comes from an R class in another package.
                val tvReportUser = dialogView!!.findViewById<View>(com.cyveno.littlesweet.R.id.tv_report)
                tvBlackOut.visibility = View.VISIBLE

                val cancel = dialogView!!.findViewById<View>(R.id.cancel_tv)
                viewLineBlackOut.visibility = View.VISIBLE
                // The follow row appears only for an already-followed user who is not blocked. For
                // example, isAttention 1 with blacklist null shows it, and blacklist 1 hides it.
                if (mTargetUser?.isAttention != null && mTargetUser!!.isAttention == 1 && (mTargetUser?.blacklist
                                ?: 0) == 0) {
                    tvFollow.visibility = View.VISIBLE
                    viewLineFollow.visibility = View.VISIBLE
                }

                // Any non-null, non-zero blacklist value shows the cancel text; null or 0 shows
                // the block text.
                tvBlackOut.text = getString(if (mTargetUser?.blacklist != null
                            && (mTargetUser?.blacklist ?: 0) != 0) R.string.cancel_black_out else R.string.black_out)
                tvFollow?.setOnClickListener(AttentionClickListener(this@PersonalHomePageActivity))

                tvBlackOut.setOnClickListener(BlacklistClickListener(this@PersonalHomePageActivity))
                tvReportUser?.setOnClickListener(ReportClickListener(this@PersonalHomePageActivity))
                cancel.setOnClickListener(DismissDialogClickListener(this@PersonalHomePageActivity))
                dialog?.setContentView(dialogView!!)
            }
            dialog?.show()
        }
    }

    /**
     * Code 1 adds the source page and code 2 adds the viewed user id ("" before loading). Other
     * codes give an empty object. The result is never null, so callers passing trackParams(...)
     * always take the with-params tracking path.
     */
    private fun trackParams(from: Int): JSONObject? {
        val jsonObject = JSONObject()
        try {
            if (from == 1) {
                jsonObject.put("source_page_iden", preSourcePage)
            } else if (from == 2) {
                jsonObject.put("user_iden", mTargetUser?.customerId ?: "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * Chooses the tracking call by whether params exist. Both calls send the source and current
     * page tags.
     */
    private fun trackClick1(eventCode: String, eventName: String, trackParams: JSONObject?) {
        if (trackParams != null) {
            EventTracker.trackClickWithParams(eventCode, eventName, preSourcePage, mCurrentPage, trackParams)
        } else {
            EventTracker.trackClick(eventCode, eventName, preSourcePage, mCurrentPage)
        }
    }

    private fun goP2pChat(isOpenGiftPanel: Boolean) {
        // The click is tracked before the login and user checks, so it is recorded even when no
        // chat opens.
        if (isOpenGiftPanel) {
            trackClick1("gift_chat_user_detail_page" + "_button_click", "个人主页送礼按钮点击", trackParams(2))
        } else {
            trackClick1("private_chat_user_detail_page" + "_button_click", "个人主页私聊按钮点击", trackParams(2))
        }
        if (!UserSession.isLoggedIn()) {
            gotoLogin()
        } else {
            //跳转聊天页
            if (mTargetUser != null) {
                ChatNavigator.openConversationAutoGift(mContext, mTargetUser?.nickName
                        ?: "", mTargetUser?.customerId + "", mTargetUser?.headUrl, isOpenGiftPanel, "user_detail_page")
                if (isOpenGiftPanel) {
                    EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL", FamilyMembersListEntity())
                }
            } else {
                ToastUtils.showToast("用户信息获取失败")
            }
        }
    }

    /**
     * Toggles group_defender; showDefenderDetail hides it when there are no defenders.
     */
    override fun showFollowing(isShow: Boolean) {
        findViewById<Group>(R.id.group_defender)?.run {
            visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Toggles the angel group's visibility.
     */
    override fun showBlocked(isShow: Boolean) {
        findViewById<Group>(R.id.group_angel)?.run {
            visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Turns on sliding, auto-fling and the indicator, then maps each photo to its URL, with "" for
     * null entries. The counter total uses list.size in the x_percent_y format, and onPageSelected
     * supplies the current index. A null or empty list hides the counter and leaves the banner
     * empty.
     */
    override fun showAppearances(list: List<UserAppearanceBean?>?) {
        findViewById<Banner>(R.id.personal_home_banner)!!.run {
            setSlide(true)
        }
        findViewById<Banner>(R.id.personal_home_banner)!!.run {
            setAutoFling(true)
        }
        findViewById<Banner>(R.id.personal_home_banner)!!.run {
            setPagerIndicatorVisiable(View.VISIBLE)
        }
        var appearanceList = ArrayList<String>()
        list?.run {
            forEach { appearanceList.add(it?.appearanceUrl ?: "") }
        }
        mBannerAdapter?.setData(appearanceList)
        if (list != null && list.isNotEmpty()) {
            findViewById<TextView>(R.id.txt_banner_size)!!.run {
                text = String.format(getString(R.string.x_percent_y), list.size)
            }
            findViewById<LinearLayout>(R.id.ll_banner_size)?.run {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_banner_size)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null status counts as 1, a block. Blocking marks the user, posts ADD_TO_BLACK_LIST_SUCCESS
     * with the id, and resets a followed user's button to follow. Unblocking shows follow when
     * isAttention is 0 and gift otherwise, including null. Both paths close the menu.
     */
    override fun showCount(status: Int?, blackCustomerId: String?) {
        if ((status ?: 1) == 1) {
            mTargetUser?.blacklist = 1
            ToastUtils.showToast(getString(R.string.black_out_success))
            EventBusUtils.postEventWithObject("ADD_TO_BLACK_LIST_SUCCESS", blackCustomerId ?: "")
            if (mTargetUser?.isAttention != null && mTargetUser!!.isAttention == 1) {
                setGiftView(false)
            }
        } else {
            mTargetUser?.blacklist = 0
            ToastUtils.showToast(getString(R.string.cancel_black_out_success))
            if (mTargetUser?.isAttention != null && mTargetUser!!.isAttention == 0) {
                setGiftView(false)
            } else {
                setGiftView(true)
            }
        }
        dialog?.dismiss()
    }

    /**
     * Only a "true" string counts as success. attentionStatus 2 means unfollowed and reverts the
     * button; any other status, including null, marks the user followed and shows the gift button.
     */
    override fun showNotice(attentionStatus: Int?, isSuccess: String?) {
        if ("true" == isSuccess) {
            if (attentionStatus != null && attentionStatus == 2) {
                mTargetUser?.isAttention = 0
                ToastUtils.showToast(getString(R.string.msg_unattention_successful))
                setGiftView(false)
            } else {
                mTargetUser?.isAttention = 1
                ToastUtils.showToast(getString(R.string.msg_attention_successful))
                setGiftView(true)
            }
        }
    }

    /**
     * Swaps the attention button between gift mode and follow mode. It changes only icon and text,
     * not the listener.
     */
    private fun setGiftView(isShowGift: Boolean) {
        if (isShowGift) {
            findViewById<ImageView>(R.id.iv_attention)?.run {
                setImageResource(R.drawable.icon_gifts)
            }
            findViewById<TextView>(R.id.tv_attention)?.run {
                text = getString(R.string.send_gift)
            }
        } else {
            findViewById<ImageView>(R.id.iv_attention)?.run {
                setImageResource(R.drawable.icon_attention_1)
            }
            findViewById<TextView>(R.id.tv_attention)?.run {
                text = getString(R.string.add_attention)
            }
        }
    }

    /**
     * A null or empty list shows the empty state. Otherwise the list is shown and replaces the
     * adapter data.
     */
    override fun showGiftWall(giftWallBean: List<PersonalGiftWallBean?>?) {
        if (giftWallBean.isNullOrEmpty()) {
            onRefreshComplete()
        } else {
            findViewById<Group>(R.id.group_empty)?.run {
                visibility = View.GONE
            }
            findViewById<RecyclerView>(R.id.recycler_view_gift)?.run {
                visibility = View.VISIBLE
            }
            giftWallAdapter?.setNewData(giftWallBean)
        }
    }

    /**
     * The family card shows only for a non-null, non-empty familyId; the else branch hides it
     * without clearing mUserFamilyHomeBean.
     */
    override fun showFamilyHome(t: UserFamilyHomeBean?) {
        if (t?.familyId != null && t.familyId?.length ?: 0 > 0) {
            findViewById<Group>(R.id.group_family)?.run {
                visibility = View.VISIBLE
            }
            setFamilyView(t)
        } else {
            findViewById<Group>(R.id.group_family)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Stores the bean so FamilyHomeClickListener can build its link from familyId.
     */
    private fun setFamilyView(bean: UserFamilyHomeBean) {
        mUserFamilyHomeBean = bean
        findViewById<DynamicImageView>(R.id.div_family_head)?.loadImage(bean.familyHeadUrl)
        findViewById<TextView>(R.id.tv_family_name)?.run {
            text = bean.familyName ?: ""
        }
        if (findViewById<ImageView>(R.id.iv_level) != null) {
            ImageLoader.load(findViewById<ImageView>(R.id.iv_level), bean.levelIcon)
        }
        findViewById<TextView>(R.id.tv_family_num)?.run {
            // count_person is formatted with the member total.
            text = String.format(getString(R.string.count_person), bean.totalNum)
        }
    }

    override fun showConversationUserInfo(result: ConversationUserInfo?) {
        // blackStatus 1 or 3 shows the message that the viewer has blocked this user, and 2 shows
        // the message that the user has blocked the viewer. A null result or any other status goes
        // on to follow or gift.
        if (result != null && (result.blackStatus == 1 || result.blackStatus == 3)) {
            ToastUtils.showToast(mContext.getString(R.string.you_black_out_someone))
        } else if (result != null && result.blackStatus == 2) {
            ToastUtils.showToast(mContext.getString(R.string.someone_black_out_you))
        } else {
            setAttentionOrGift()
        }
    }

    override fun showStatus(realNameCode: Int) {
        // Each known code opens its own prompt: 2025 a bind-phone dialog, 2026 or 2030 the
        // real-certification dialog, 2027 VerifyPhoneActivity with bizType "3", and 200
        // RealNameActivity. Other codes do nothing.
        if (realNameCode == 2025) {
            DialogUtils.showPromptDialogBindPhone(this)
        } else if (realNameCode == 2026 || realNameCode == 2030) {
            DialogUtils.showPromptDialogRealCertification(this, realNameCode, mCurrentPage, 5)
        } else if (realNameCode == 2027) {
            val intent = Intent(this, VerifyPhoneActivity::class.java)
            intent.putExtra("bizType", "3")
            startActivity(intent)
        } else if (realNameCode == 200) {
            launchActivity(RealNameActivity::class.java)
        }
    }

    override fun showDefenderDetail(defenderBean: DefenderBean?, angelCustomerId: String?, isShow: Boolean?) {
        // A null bean or a total of 0 or less hides the section and returns early, leaving any
        // earlier adapter rows in place.
        if (defenderBean == null || (defenderBean.defendSum ?: 0) <= 0) {
            showFollowing(false)
            return
        }

        fun setAdapterData() {
            // Shows at most three defenders. A list of 5 passes subList(0, 3), items 0 to 2, and a
            // null or empty list keeps the previous rows.
            if (defenderBean.defendList != null && defenderBean.defendList?.size ?: 0 > 0) {
                if (defenderBean.defendList?.size ?: 0 <= 3) {
                    defenderAdapter?.setNewData(defenderBean.defendList)
                } else {
                    defenderAdapter?.setNewData(defenderBean.defendList?.subList(0, 3))
                }
            }
        }

        // The section is visible only when isShow is exactly true; null hides it.
        showFollowing(isShow == true)
        findViewById<TextView>(R.id.tv_defenders)?.run {
            text = String.format(getString(R.string.defender_number), defenderBean.defendSum ?: 0)
        }
        isHaveAngel = angelCustomerId?.isNotEmpty() ?: false
        defenderAdapter?.setIsAngel(isHaveAngel)
        setAdapterData()
    }

    private fun sendChatUpMessage(bean: ChatUpBean) {
        // Builds a private-conversation message to the viewed user with the chat-up text.
        // SendGiftCallback receives the send result together with the bean.
        val message = RongImHelper.createMessage(Conversation.ConversationType.PRIVATE,
                mExtraUserId, null, bean.content)
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, SendGiftCallback(this, bean))
    }

    /**
     * Rows 0 to 4 (uid with copy enabled, gender, real-name status, real-person status, age) are
     * always added. Rows 5 to 11 appear only when their value is non-zero or non-blank, so ids can
     * skip numbers. For example, height 170 adds row 6, and a null or 0 height omits it. Status
     * rows carry the status as text, with "0" for null, and leftIcon 0, 1 or 2 tags the special
     * rows.
     */
    private fun setPersonalInfoData(bean: UserInfoBean?) {
        if (bean == null) {
            return
        }
        personalInfoAdapter?.setInfo(bean)
        val list = ArrayList<PersonalInfoBean>()

        val uidBean = PersonalInfoBean()
        uidBean.id = 0
        uidBean.name = R.string.little_name
        uidBean.isCopy = true
        uidBean.leftIcon = 0
        uidBean.content = bean.uid ?: ""
        list.add(uidBean)

        val genderBean = PersonalInfoBean()
        genderBean.id = 1
        genderBean.name = R.string.gender
        // Gender is read from mTargetUser, which showUserInfo has just set to this bean. A sex of
        // 0 or null shows 女, and anything else shows 男.
        genderBean.content = if ((mTargetUser?.customerSex ?: 0) == 0) "女" else "男"
        list.add(genderBean)

        val realNameBean = PersonalInfoBean()
        realNameBean.id = 2
        realNameBean.name = R.string.real_name_auth
        realNameBean.content = bean.identityStatus?.toString() ?: "0"
        realNameBean.leftIcon = 1
        list.add(realNameBean)

        val realPersonBean = PersonalInfoBean()
        realPersonBean.id = 3
        realPersonBean.name = R.string.real_person
        realPersonBean.content = bean.realPersonStatus?.toString() ?: "0"
        realPersonBean.leftIcon = 2
        list.add(realPersonBean)

        val ageBean = PersonalInfoBean()
        ageBean.id = 4
        ageBean.name = R.string.age
        ageBean.content = (bean.customerAge?.toString() ?: "0") + "岁"
        list.add(ageBean)

        if ((bean.emotion ?: 0) != 0) {
            val emotionBean = PersonalInfoBean()
            emotionBean.id = 5
            emotionBean.name = R.string.feeling_state
            emotionBean.content = bean.emotionStr
            list.add(emotionBean)
        }
        if ((bean.height ?: 0) != 0) {
            val heightBean = PersonalInfoBean()
            heightBean.id = 6
            heightBean.name = R.string.body_height
            heightBean.content = String.format(getString(R.string.height_value), bean.height ?: 0)
            list.add(heightBean)
        }
        if ((bean.weight ?: 0) != 0) {
            val weightBean = PersonalInfoBean()
            weightBean.id = 7
            weightBean.name = R.string.weight
            weightBean.content = String.format(getString(R.string.weight_value), bean.weight ?: 0)
            list.add(weightBean)
        }
        // Errors while reading location or occupation are logged and only skip that row; the list
        // is still published.
        try {
            if ((bean.location?.trim()?.length ?: 0) > 0) {
                val cityBean = PersonalInfoBean()
                cityBean.id = 8
                cityBean.name = R.string.home_city
                cityBean.content = bean.location ?: ""
                list.add(cityBean)
            }
        } catch (e: Exception) {
            LogUtils.logError(e.message)
        }
        try {
            if ((bean.occupationName?.trim()?.length ?: 0) > 0) {
                val occupationBean = PersonalInfoBean()
                occupationBean.id = 9
                occupationBean.name = R.string.professional
                occupationBean.content = bean.occupationName ?: ""
                list.add(occupationBean)
            }
        } catch (e: Exception) {
            LogUtils.logError(e.message)
        }
        if ((bean.annualIncome ?: 0) != 0) {
            val incomeBean = PersonalInfoBean()
            incomeBean.id = 10
            incomeBean.name = R.string.income_in_year
            incomeBean.content = bean.yearIncomeStr
            list.add(incomeBean)
        }
        if ((bean.education ?: 0) != 0) {
            val educationBean = PersonalInfoBean()
            educationBean.id = 11
            educationBean.name = R.string.education_background
            educationBean.content = bean.educationStr
            list.add(educationBean)
        }
        personalInfoAdapter?.setNewData(list)
    }

    /**
     * The spinner stops even for a null result, which returns early and keeps the previous user
     * and views. A failure while building the info rows is logged, and the header still updates.
     */
    override fun showUserInfo(userInfoBean: UserInfoBean?) {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh()
        if (userInfoBean != null) {
            mTargetUser = userInfoBean
        } else {
            return
        }
        try {
            setPersonalInfoData(userInfoBean)
        } catch (e: Exception) {
            LogUtils.logWarning(e.message)
        }

        // The title shows "my" on the user's own page and the nickname (or "") otherwise.
        if (UserSession.getCustomerId() == mExtraUserId) {
            findViewById<TextView>(R.id.tv_title)?.run {
                text = String.format(getString(R.string.msg_personal_page_title), getString(R.string.msg_my))
            }
        } else {
            findViewById<TextView>(R.id.tv_title)?.run {
                text = String.format(getString(R.string.msg_personal_page_title), userInfoBean.nickName ?: "")
            }
        }

        findViewById<TextView>(R.id.tv_nick_name)?.run {
            text = userInfoBean.nickName ?: ""
        }
        ImageLoader.load(findViewById<ImageView>(R.id.iv_wealth_level), userInfoBean.wealthLevelIcon)
        ImageLoader.load(findViewById<ImageView>(R.id.iv_charm_level), userInfoBean.charmLevelIcon)


        val signature = userInfoBean.signName
        // A null, empty or whitespace-only signature falls back to default_signature.
        if (!signature.isNullOrEmpty() && signature.trim().length > 0) {
            findViewById<TextView>(R.id.tv_signature)?.run {
                text = signature
            }
        } else {
            findViewById<TextView>(R.id.tv_signature)?.run {
                text = getString(R.string.default_signature)
            }

        }

        if (!mIsSelf) {
            // Any isAttention other than 0, including null, shows the gift button. A 0 leaves the
            // button as the layout or an earlier call set it.
            if (userInfoBean.isAttention != 0) {
                setGiftView(true)
            }
            //语音签名
            if (!TextUtils.isEmpty(userInfoBean.voiceSignUrl)) {
                findViewById<ConstraintLayout>(R.id.ll_play)?.run {
                    visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.iv_play)?.run {
                    setImageResource(R.drawable.icon_voice_play_start)
                }
                findViewById<TextView>(R.id.tv_voice_time)?.run {
                    text = String.format(mContext.getString(R.string.voice_sign_duration), userInfoBean.voiceSignDuration)
                }
                // Playback starts on its own only while the media engine reports no open stream.
                if (!MediaEngine.getInstance().getMediaInfo().isOpenStream()) {
                    playVoice()
                }
            } else {
                findViewById<ConstraintLayout>(R.id.ll_play)?.run {
                    visibility = View.GONE
                }
            }
        } else {
            // On the user's own page the voice row is always shown. With no recording it offers a
            // record prompt, and the click opens the editor.
            findViewById<ConstraintLayout>(R.id.ll_play)?.run {
                visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(userInfoBean.voiceSignUrl)) {
                findViewById<ImageView>(R.id.iv_play)?.run {
                    setImageResource(R.drawable.icon_voice_play_start)
                }
                findViewById<TextView>(R.id.tv_voice_time)?.run {
                    text = String.format(mContext.getString(R.string.voice_sign_duration), userInfoBean.voiceSignDuration)
                }
            } else {
                findViewById<ImageView>(R.id.iv_play)?.run {
                 setImageResource(R.drawable.icon_voice_record)
                }
                findViewById<TextView>(R.id.tv_voice_time)?.run {
                    text = getString(R.string.record_voice)
                }
            }
        }

    }

    override fun showChatUp(result: ChatUpBean?) {
        // The dispatch view is created once and added full-size (-1 is MATCH_PARENT) to the base
        // activity's content frame. Later chat-ups reuse it. Each reply sends the message and
        // queues one animation using the static icon.
        if (result != null) {
            if (giftView == null) {
                giftView = ChatSendGiftDispatchView(mContext)
                (mContext as BaseActivity<*>).frameLayoutContent.addView(giftView, -1, -1)
            }
            sendChatUpMessage(result)
            val giftAnimationBean = GiftAnimationBean()
            giftAnimationBean.url = result.staticIcon
            giftAnimationBean.type = 4640
            giftView?.enqueueGift(giftAnimationBean)
        }
    }

    override fun showDefendAngel(angelBean: DefendAngelBean?) {
        // A null bean is ignored and the previous angel stays shown. A null head URL falls back to
        // the default angel icon.
        if (angelBean != null) {
            this.mDefendAngelBean = angelBean
            if (angelBean.headUrl != null) {
                findViewById<DynamicImageView>(R.id.avatar_defender)?.loadImage(angelBean.headUrl
                        ?: "", R.drawable.icon_angel_default, R.drawable.icon_angel_default)
            } else {
                findViewById<DynamicImageView>(R.id.avatar_defender)?.setImageResource(R.drawable.icon_angel_default)
            }

            // The level label shows only for a level above 0, formatted as level plus levelName
            // ("" when null).
            if (angelBean.level ?: 0 > 0) {
                findViewById<TextView>(R.id.tv_level)?.run {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_level)!!.run {
                    text = String.format(getString(R.string.angel_level_name), angelBean.level, angelBean.levelName
                            ?: "")
                }
            } else {
                findViewById<TextView>(R.id.tv_level)?.run {
                    visibility = View.GONE
                }
            }

            // The frame and label colour depend on the level: 0 or less (including null) uses the
            // no-angel frame chosen by the viewed user's sex, 1 to 3 uses angle_1, 4 to 6 uses
            // angle_2, and anything above 6 uses angle_3. For example, level 5 picks angle_2.
            if (angelBean.level ?: 0 <= 0) {//没有等级处理
                if (findViewById<ImageView>(R.id.avatar_frame) != null) {
                    // A sex of 0 or null, or an unloaded user, picks the female frame.
                    if ((mTargetUser?.customerSex ?: 0) == 0) {
                        findViewById<ImageView>(R.id.avatar_frame)?.setBackgroundResource(R.drawable.frame_no_angel_female)
                    } else {
                        findViewById<ImageView>(R.id.avatar_frame)?.setBackgroundResource(R.drawable.frame_no_angel_male)
                    }
                }

            } else if (angelBean.level ?: 0 > 0 && angelBean.level ?: 0 <= 3) {
                findViewById<ImageView>(R.id.avatar_frame)?.run {
                    setBackgroundResource(R.drawable.angle_1)
                }
                findViewById<TextView>(R.id.tv_level)?.run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_750bc8))
                }

            } else if (angelBean.level ?: 0 > 3 && angelBean.level ?: 0 <= 6) {
                findViewById<ImageView>(R.id.avatar_frame)?.run {
                    setBackgroundResource(R.drawable.angle_2)
                }
                findViewById<TextView>(R.id.tv_level)?.run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_221fcc))
                }

            } else {
                findViewById<ImageView>(R.id.avatar_frame)?.run {
                    setBackgroundResource(R.drawable.angle_3)
                }
                findViewById<TextView>(R.id.tv_level)?.run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_db611e))
                }
            }

        }
    }


}
