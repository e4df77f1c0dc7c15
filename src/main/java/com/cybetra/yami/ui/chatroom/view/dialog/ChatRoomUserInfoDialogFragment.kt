/*
 * Shows a chat-room user's profile card as a bottom-anchored dialog and lets the viewer act on
 * that user: report, follow, private chat, mention, invite to or remove from a mic seat, toggle
 * their voice, ban them from speaking, or kick them. The companion packs the room id, customer id
 * and a CRUserCardBean into the arguments; initializeView reads them back, and
 * initializeKotlinView renders the card through onCRUserCardSuccess and bindCardViews and routes
 * every clickable view to onClick. The bean is the shared state: onClick and confirmaDialog read
 * its flags to choose a presenter call, and the presenter's success callbacks flip those same
 * flags in place and relabel the menu entries. A child gift fragment is attached for state 1 and
 * removed on dismiss, and page tracking starts in initializeView and ends in onStop.
 */
package com.cybetra.yami.ui.chatroom.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.gyf.immersionbar.k_2
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.ui.chatroom.bean.CRUserCardBean
import com.cybetra.yami.ui.chatroom.presenter.AddFollowCallback
import com.cybetra.yami.ui.chatroom.presenter.FollowPresenter
import com.cybetra.yami.ui.chatroom.view.contract.CRUserInfoContract
import com.cybetra.yami.ui.chatroom.view.presenter.CRUserInfoPresenter
import com.cybetra.yami.ui.chatroom.view.widget.OperaPopWindow
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftFragment
import com.cybetra.yami.ui.user.activity.ReportActivity

import kotlinx.android.synthetic.main.dialog_chat_room_user_info.*

import org.json.JSONObject

/**
 * Description: 直播间用户信息弹窗
 */
class ChatRoomUserInfoDialogFragment : BaseDialogFragment<CRUserInfoPresenter>(), CRUserInfoContract.View,
    View.OnClickListener {
    // 聊天室ID
    var chatRoomId: String? = null

    // 用户customerId
    var customerId: String? = null
    /**
     * Card data for the shown user. While it is null the card is never rendered, and onClick does
     * nothing because its whole body runs inside bean?.apply. The presenter callbacks below change
     * its isVoice, banSpeak and isMicrophone fields in place, so later clicks see the updated
     * values.
     */
    var bean: CRUserCardBean? = null

    // 页面打点信息
    var currentPage: String = "index_card_for_files"
    /**
     * Copied from bean.state in onCRUserCardSuccess, falling back to 3 when state is null.
     */
    var userIdentity = 3

    override fun setLayoutId(): Int {
        return R.layout.dialog_chat_room_user_info
    }

    /**
     * Each argument overwrites its field only when the key is present, so a missing key leaves the
     * field as it was. The bean is cast back to CRUserCardBean, which throws if a different
     * Serializable was stored under "bean". The page-start event here pairs with trackPageEnd in
     * onStop.
     */
    override fun initializeView(view: View?) {
        val arguments = arguments
        arguments?.getString("chatRoomId")?.let {
            this@ChatRoomUserInfoDialogFragment.chatRoomId = it
        }
        arguments?.getString("customerId")?.let {
            this@ChatRoomUserInfoDialogFragment.customerId = it
        }
        arguments?.getSerializable("bean")?.let {
            this@ChatRoomUserInfoDialogFragment.bean = it as CRUserCardBean
        }
        StatisticsUtils.trackPageStart(
            "index_card_for_files_view_page",
            "资料卡浏览",
            currentPage
        )
    }

    /**
     * Uses replace rather than add, so repeated calls still leave exactly one gift fragment in
     * fl_user_gift. That fragment receives the bean's customerId, or an empty string when the bean
     * or its id is null. commitAllowingStateLoss lets the transaction run even after the host
     * state has been saved, and any exception is only logged.
     */
    fun addFragment() {
        try {
            val beginTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val chatGiftFragment: Fragment = ChatGiftFragment()
            val bundle = Bundle()

            bundle.putString("customerId", bean?.customerId ?: "")
            chatGiftFragment.arguments = bundle
            beginTransaction.replace(R.id.fl_user_gift, chatGiftFragment)
            beginTransaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            LogUtils.error(e.message)
        }
    }

    /**
     * Does nothing when fl_user_gift holds no fragment. It is called from onDismiss so the gift
     * fragment does not outlive the dialog.
     */
    private fun removeGiftFragment() {
        try {
            val beginTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val findFragmentById: Fragment? = childFragmentManager.findFragmentById(R.id.fl_user_gift)
            if (findFragmentById != null) {
                beginTransaction.remove(findFragmentById)
                beginTransaction.commitAllowingStateLoss()
            }

        } catch (e: java.lang.Exception) {
            LogUtils.error(e.message)
        }
    }

    /**
     * The card is rendered before the listeners are attached. With a null bean the views keep
     * their layout defaults, although clicks are still wired to onClick.
     */
    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        if (bean != null) {
            onCRUserCardSuccess(bean)
        }
        // 给所有点击事件加监听器
        atv_left?.setOnClickListener(this)
        atv_right?.setOnClickListener(this)
        view_atv_1?.setOnClickListener(this)
        view_atv_2?.setOnClickListener(this)
        view_atv_3?.setOnClickListener(this)
        view_atv_4?.setOnClickListener(this)
        atv_head_bg?.setOnClickListener(this)
        rl_root?.setOnClickListener(this)
        view_pop?.setOnClickListener(this)
        atv_pop_10?.setOnClickListener(this)
        atv_pop_11?.setOnClickListener(this)
        atv_pop_12?.setOnClickListener(this)
        atv_pop_13?.setOnClickListener(this)
        atv_pop_20?.setOnClickListener(this)
        atv_pop_21?.setOnClickListener(this)
        atv_pop_22?.setOnClickListener(this)
        atv_pop_23?.setOnClickListener(this)
    }

    /**
     * The order of the checks matters. isHost first shows or hides the voice entries, and then any
     * isVoice other than 1 or 2 hides them again. For example, isHost 1 with isVoice 0 leaves both
     * voice entries hidden, so the voice toggle appears only for isHost 1 with isVoice 1 or 2. A
     * banSpeak of 2 gets one label, and every other value, null included, gets the other.
     */
    override fun onCRUserCardSuccess(bean: CRUserCardBean?) {
        if (bean != null) {
            if (bean.isHost == 1) {

                atv_pop_21?.visibility = View.VISIBLE
                atv_pop_11?.visibility = View.VISIBLE
            } else {
                atv_pop_21?.visibility = View.GONE
                atv_pop_11?.visibility = View.GONE
            }
            if (bean.banSpeak == 2) {
                atv_pop_22?.text = "禁言"
                atv_pop_12?.text = "禁言"
            } else {
                atv_pop_22?.text = "解禁"
                atv_pop_12?.text = "解禁"
            }
            if (bean.isVoice == 1) {
                atv_pop_21?.text = "闭麦"
                atv_pop_11?.text = "闭麦"
            } else if (bean.isVoice == 2) {
                atv_pop_21?.text = "开麦"
                atv_pop_11?.text = "开麦"
            } else {
                atv_pop_21?.visibility = View.GONE
                atv_pop_11?.visibility = View.GONE
            }

            // A null state is treated as 3, the same value that bindCardViews uses to hide the
            // mic-seat group.
            userIdentity = bean.state ?: 3
            // 如果是自己，隐藏相关控件
            if (TextUtils.equals(bean.customerId, UserUtils.getCustomerId())) {
                // TextUtils.equals treats two null ids as equal, so a card with no customerId
                // counts as the user's own card while the current user id is also null.
                // bindCardViews runs next and applies the same own-card test to gp_atv_4.
                hideGroups()
            } else {
                gp_atv?.visibility = View.VISIBLE
                gp_atv_4?.visibility = View.VISIBLE
            }
            bindCardViews(bean)
        }
    }

    /**
     * 如果是自己，隐藏相关控件
     */
    private fun hideGroups() {
        // Only gp_my_ui and gp_atv_4 are hidden here. gp_atv keeps whatever visibility the layout
        // gave it.
        gp_my_ui?.visibility = View.GONE
        gp_atv_4?.visibility = View.GONE
    }

    /**
     * 在"举报/管理"按钮下方弹出操作菜单
     */
    private fun OperaPop() {
        // Does nothing without a bean. The popup gets the bean's host, voice and ban flags. A
        // callback code of 0 opens the report screen and closes the dialog, while codes 1–3 go to
        // confirmaDialog with the same meaning there: voice, speaking ban, kick. Any other code,
        // null included, is ignored. atv_left is force-unwrapped, so this throws if that view is
        // absent.
        bean?.let {
            val popWindow = OperaPopWindow(context, it.isHost, it.isVoice, it.banSpeak) { integer: Int? ->
                if (integer == 0) {
                    ReportActivity.start(context, it.customerId, "1")
                    dismissDialog()
                } else if (integer != null && (integer == 1 || integer == 2 || integer == 3)) {
                    confirmaDialog(integer, it)
                }
            }
            popWindow.show(atv_left!!)
        }
    }

    override fun loadData() {
        setDimayView()
    }

    private fun setDimayView() {
    }

    /**
     * Registers this fragment as the presenter's view, which is how liveKickSuccess, liveMicSeat,
     * liveMicVoiceSuccess and liveSpeakSuccess reach it.
     */
    override fun initPresenter() {
        presenter.attachView(this)
    }

    // 点击事件处理
    override fun onClick(v: View?) {
        // Inside this apply, unqualified names such as customerId, nickName and inviteMicSeatNum
        // resolve to the bean, not to the fragment's fields. This holds inside the nested
        // JSONObject().apply too, so "user_iden" carries bean.customerId. Each branch evaluates to
        // a label string, and that label is uploaded in the log at the end.
        bean?.apply {
            val promiseName = when (v?.id) {
                // 点击"举报/管理"
                R.id.atv_left -> {
                    // 从文字"举报/管理"取出来
                    val leftText = atv_left.text.toString().trim()
                    // The compared text was set by bindCardViews from bean.right, where 2 gives
                    // the management label. For management, the bottom menu opens unless state is
                    // 1, in which case the top menu opens. Both menus hold paired entries
                    // (atv_pop_1x and atv_pop_2x) that share the branches below.
                    if (leftText == "管理") {
                        // 管理的弹窗
                        if (this.state != 1) {
                            ll_root_bottom?.visibility = View.VISIBLE
                            ll_root_top?.visibility = View.GONE
                        } else {
                            ll_root_bottom?.visibility = View.GONE
                            ll_root_top?.visibility = View.VISIBLE
                        }
                        // 打开管理时，显示view_pop
                        view_pop?.visibility = View.VISIBLE
                        leftText
                    } else {
                        // "举报"，进行举报弹窗
                        ReportActivity.start(context, this.customerId, "1")
                        dismissDialog()
                        "举报"
                    }
                }

                // 点击"查看资料"
                R.id.atv_right -> {
                    StatisticsUtils.trackClick(
                        "view_information_click",
                        "查看资料点击",
                        "chat_room_page",
                        currentPage,
                        JSONObject().apply {
                            put("user_iden", customerId)
                        }
                    )
                    // 跳转到个人资料页面
                    PersonalHomePageActivity.Companion.start(mContext, this.customerId, 3)
                    dismissDialog()
                    "查看资料"
                }

                // 点击"@TA"
                R.id.view_atv_1 -> {
                    // 发送@TA事件
                    EventBusPoster.post("CHAT_ROOM_ITA_EVENT", this)
                    dismissDialog()
                    "@Ta"
                }

                // 点击"关注"
                R.id.view_atv_2 -> {
                    // The label is computed before the request, so the log shows the follow state
                    // at the moment of the click. The second argument to follow is 1 when already
                    // following (isFollow 2) and 0 otherwise. In the callback, only a result of
                    // "1" changes anything: isFollow toggles between 2 and 1, and atv_2 is
                    // relabelled and is disabled only in the followed state. The failure callback
                    // leaves the state as it is.
                    val atv2 = if (this.isFollow == 2) {
                        "已关注"
                    } else {
                        "关注"
                    }

                    StatisticsUtils.trackClick(
                        "follow_click",
                        "关注点击",
                        "chat_room_page",
                        currentPage,
                        JSONObject().apply {
                            put("user_iden", customerId)
                        }
                    )

                    // 关注用户
                    FollowPresenter.Companion.follow(this.customerId, if (this.isFollow == 2) 1 else 0, object : AddFollowCallback {
                        override fun onAddFollowSuccess(result: String?) {
                            // 更新关注状态
                            if ("1" == result) {
                                if (this@apply.isFollow == 2) {
                                    this@apply.isFollow = 1
                                    atv_2?.text = "关注"
                                    atv_2?.isEnabled = true
                                    ToastUtils.show("关注取消成功")
                                } else {
                                    this@apply.isFollow = 2
                                    atv_2?.text = "已关注"
                                    atv_2?.isEnabled = false
                                    ToastUtils.show("您已关注TA")
                                }
                            }
                        }

                        override fun onAddFollowFailed(errMsg: String?) {

                        }
                    })
                    atv2
                }

                // 点击"私聊"
                R.id.view_atv_3 -> {
                    StatisticsUtils.trackClick(
                        "private_chat_click",
                        "私聊点击",
                        "chat_room_page",
                        currentPage,
                        JSONObject().apply {
                            put("user_iden", customerId)
                        }
                    )
                    // 跳转到私聊界面
                    ChatNavigator.startChat(
                        mContext,
                        nickName,
                        this.customerId,
                        null,
                        false,
                        null,
                        "chat_room"
                    )
                    dismissDialog()
                    "私聊"
                }

                // 点击"抱上麦/抱下麦"
                R.id.view_atv_4 -> {
                    // An isMicrophone of 2 sends the seat invite straight away, with no
                    // confirmation, passing a one-element list holding inviteMicSeatNum. A value
                    // of 1 asks for confirmation first (type 4). Any other value makes no call but
                    // is still logged. The presenter answers through liveMicSeat, which flips the
                    // flag.
                    val atv4 = if (this.isMicrophone == 2) {
                        "抱上麦"
                    } else {
                        "抱下麦"
                    }
                    if (this.isMicrophone == 2) {
                        presenter?.liveMicSeat(
                            this@ChatRoomUserInfoDialogFragment.chatRoomId ?: "",
                            mutableListOf(inviteMicSeatNum),
                            this.customerId
                        )
                    } else if (this.isMicrophone == 1) {
                        confirmaDialog(4, this)
                    }
                    atv4
                }

                // This entry and its twin in the other menu open the report screen and close the
                // dialog. They also hide both menus and the overlay. The logged label is always
                // read from atv_pop_10, whichever of the two was tapped.
                R.id.atv_pop_10, R.id.atv_pop_20 -> {
                    val pop10 = atv_pop_10?.text.toString().trim()
                    // 进行举报弹窗
                    ReportActivity.start(context, this.customerId, "1")
                    dismissDialog()
                    ll_root_top?.visibility = View.GONE
                    ll_root_bottom?.visibility = View.GONE
                    view_pop?.visibility = View.GONE
                    pop10
                }

                // The voice toggle always goes through confirmation. confirmaDialog picks the
                // close or open wording from the current isVoice.
                R.id.atv_pop_11, R.id.atv_pop_21 -> {
                    val pop11 = atv_pop_11?.text.toString().trim()

                    confirmaDialog(1, this)
                    ll_root_top?.visibility = View.GONE
                    ll_root_bottom?.visibility = View.GONE
                    view_pop?.visibility = View.GONE
                    pop11
                }

                R.id.atv_pop_12, R.id.atv_pop_22 -> {
                    val pop12 = atv_pop_12?.text.toString().trim()
                    // When banSpeak is 1, liveSpeak is called at once with that value and no
                    // confirmation. Any other value, null included, asks first (type 2). Either
                    // way liveSpeakSuccess later flips the flag and relabels both entries.
                    if (this.banSpeak == 1) {
                        presenter?.liveSpeak(
                            banSpeak.toString(),
                            this@ChatRoomUserInfoDialogFragment.chatRoomId ?: "",
                            this.customerId
                        )
                    } else {
                        confirmaDialog(2, this)
                    }
                    ll_root_top?.visibility = View.GONE
                    ll_root_bottom?.visibility = View.GONE
                    view_pop?.visibility = View.GONE
                    pop12
                }

                R.id.atv_pop_13, R.id.atv_pop_23 -> {
                    // 踢出聊天室
                    val postTj = atv_pop_13?.text.toString().trim()
                    // A kick always needs confirmation. Only liveKickSuccess closes the dialog, so
                    // the card stays open until the kick succeeds.
                    confirmaDialog(3, this)
                    ll_root_top?.visibility = View.GONE
                    ll_root_bottom?.visibility = View.GONE
                    view_pop?.visibility = View.GONE

                    postTj
                }

                // Closes both menus and the overlay but leaves the dialog open. It logs an empty
                // label.
                R.id.root -> {
                    ll_root_top?.visibility = View.GONE
                    ll_root_bottom?.visibility = View.GONE
                    view_pop?.visibility = View.GONE
                    ""

                }

                // A tap on the overlay closes any open menu without dismissing the card.
                R.id.view_pop -> {
                    // 点击view_pop时隐藏它和操作弹窗
                    view_pop?.visibility = View.GONE
                    if (ll_root_bottom?.visibility == View.VISIBLE || ll_root_top?.visibility == View.VISIBLE) {
                        ll_root_bottom?.visibility = View.GONE
                        ll_root_top?.visibility = View.GONE
                    }
                    ""

                }

                // 点击"rl_root, atv_head_bg"
                R.id.rl_root, R.id.atv_head_bg -> {
                    // 如果操作弹窗显示，那么点击后隐藏操作弹窗并退出
                    if (ll_root_bottom?.visibility == View.VISIBLE || ll_root_top?.visibility == View.VISIBLE) {
                        // With a menu open, the first tap only closes the menu. Only a tap while
                        // no menu is shown dismisses the dialog.
                        ll_root_bottom?.visibility = View.GONE
                        ll_root_top?.visibility = View.GONE
                        view_pop?.visibility = View.GONE
                        ""
                    } else {
                        // 点击后，退出
                        dismissDialog()
                        ""
                    }

                }

                else -> ""
            }

            // Runs for every click once the bean is non-null, including the empty-label cases. The
            // uploaded line joins the label with the bean's customerId, isHost and state.
            LogUtils.infoAndUpload(
                "live",
                "点击$promiseName=${this.customerId}=${this.isHost}==${this.state}"
            )
        }
    }

    /**
     * The window is configured here, each time the fragment starts, rather than at creation. A
     * width of -1 is the MATCH_PARENT value of WindowManager.LayoutParams. The height is the
     * screen height minus the status bar, minus the navigation bar when k_2.f(activity) is true.
     * For example, a 2400 px screen with an 80 px status bar gives 2320, or 2200 with a 120 px
     * navigation bar. activity!! throws if the fragment is detached.
     */
    override fun onStart() {
        super.onStart()
        //在start方法中获取window对象设置属性
        val window = dialog?.window
        window?.let {
            it.setGravity(Gravity.BOTTOM) //设置对齐方式为底部对齐
            it.setWindowAnimations(R.style.ActionSheetStyle) //设置窗口动画
            it.setDimAmount(0.49f)
            val widht: Int = -1

            val screenHeight: Int = DensityUtils.getScreenHeight()
            val statusHeight: Int = ScreenUtils.getStatusBarHeight(mContext)
            val dialogHeight = screenHeight - statusHeight

            val height = if (k_2.f(activity!!)) {

                val navigationBarHeight: Int = ScreenUtils.getNavigationBarHeight(activity)
                dialogHeight - navigationBarHeight
            } else {
                dialogHeight
            }

            it.setLayout(widht, height) //设置窗体高度和宽度
        }
    }

    /**
     * State 1 shows the gift container, hides aiv_gone1 and the header background, and attaches
     * the gift fragment. State 3 hides the mic-seat group. The mic-seat label follows
     * isMicrophone: 2 gives the invite wording, and every other value, including 0 and null, gives
     * the remove wording.
     */
    private fun bindCardViews(bean: CRUserCardBean) {
        aiv_gone1?.visibility = View.VISIBLE
        val state = bean.state
        if (state == 3) {
            gp_atv_4?.visibility = View.GONE
        } else {
            if (state == 1) {
                fl_user_gift?.visibility = View.VISIBLE
                aiv_gone1?.visibility = View.GONE
                atv_head_bg?.visibility = View.GONE
                addFragment()
            }
            gp_atv_4?.visibility = View.VISIBLE
        }
        // "right 2"是"管理"
        if (bean.right == 2) {
            // onClick compares atv_left's text against this exact management string, so the two
            // must stay identical.
            atv_left?.text = "管理"
        } else {
            atv_left?.text = "举报"
        }
        avatar_frame_view?.setData(bean.headUrl, bean.headFrameUrl)
        atv_name?.text = bean.nickName
        gender_view?.setGenderView(bean.customerSex, bean.age)
        // 等级标识
        ImageLoader.loadImage(aiv_grade, bean.levelIcon)
        atv_2?.text = if (bean.isFollow == 2) {
            "已关注"
        } else {
            "关注"
        }
        // Assigned after the state check above, so for gp_atv_4 this rule, which also keeps it
        // hidden for state 3 and for the user's own card, is the one that sticks.
        gp_atv_4?.visibility = if (bean.isMicrophone == 0 || state == 3 ||
            TextUtils.equals(bean.customerId, UserUtils.getCustomerId())
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        atv_4?.text = if (bean.isMicrophone != 2) {
            "抱下麦"
        } else {
            "抱上麦"
        }
    }

    /**
     * Closing on success means a failed kick leaves the card open.
     */
    override fun liveKickSuccess() {
        dismissDialog()
    }

    /**
     * Flips isMicrophone after a seat request: 2 becomes 1 with a toast, and 1 becomes 2. Other
     * values stay unchanged. The dialog closes in every case, so the changed label is never shown
     * here.
     */
    override fun liveMicSeat() {
        if (bean?.isMicrophone == 2) {
            ToastUtils.show("已发送上麦邀请，等待对方接受")
            bean?.isMicrophone = 1
        } else if (bean?.isMicrophone == 1) {
            if (bean != null) {
                bean?.isMicrophone = 2

            }

        }
        dismissDialog()
    }

    /**
     * Toggles isVoice, where 1 becomes 2 and any other value, such as 0 or null, becomes 1, and
     * then relabels both voice entries. Unlike onCRUserCardSuccess, it never changes their
     * visibility.
     */
    override fun liveMicVoiceSuccess() {
        // 如果"isVoice"==1，就设置为2;否则，就设置为1
        if (bean?.isVoice == 1) {
            bean?.isVoice = 2
        } else {
            bean?.isVoice = 1
        }
        if (bean?.isVoice == 1) {
            atv_pop_21?.text = "闭麦"
            atv_pop_11?.text = "闭麦"
        } else if (bean?.isVoice == 2) {
            atv_pop_21?.text = "开麦"
            atv_pop_11?.text = "开麦"
        }
    }

    /**
     * Toggles banSpeak, where 1 becomes 2 and every other value becomes 1, and then relabels both
     * ban entries. The mapping matches onCRUserCardSuccess: a banSpeak of 2 gets the same label as
     * there.
     */
    override fun liveSpeakSuccess() {
        // 如果"banSpeak"==1，就设置为2;否则，就设置为1
        if (bean?.banSpeak == 1) {
            bean?.banSpeak = 2
        } else {
            bean?.banSpeak = 1
        }
        if (bean?.banSpeak == 2) {
            // "禁言"
            atv_pop_22?.text = "禁言"
            atv_pop_12?.text = "禁言"
        } else {
            atv_pop_22?.text = "解禁"
            atv_pop_12?.text = "解禁"

        }
    }


    /**
     * 弹确认框
     */
    fun confirmaDialog(type: Int, it: CRUserCardBean) {
        // The type codes are 1 for voice, 2 for the speaking ban, 3 for kick and 4 for removal
        // from a mic seat. An unknown type gives an empty prompt, and confirming it calls nothing.
        // The prompt is logged before the dialog appears, so cancelled actions are logged too. The
        // confirm handler reads the bean's flags only when tapped, so it sees any change made in
        // between.
        val promiseName = when (type) {
            1 -> {
                if (it.isVoice == 1) {
                    "确认将${it.nickName}的麦克风关闭吗？"
                } else { // 当前状态是关闭麦克风，现改为开启麦克风
                    "确认将${it.nickName}的麦克风打开吗？"
                }
            }

            2 -> "确认将${it.nickName}禁言3分钟吗？"

            3 -> "确认将${it.nickName}踢出聊天室吗？"
            // 4是"抱下麦"
            4 -> "确定将${it.nickName}抱下麦吗？"
            else -> ""
        }
        // 写log
        LogUtils.infoAndUpload(
            "live",
            "${promiseName}=${it.customerId}=${it.isHost}==${it.state}"
        )
        DialogUtils.showConfirmDialog(
            context,
            null,
            "取消",
            "确定",
            promiseName,
            false,
            0,
            object : DialogUtils.ClickListener {
                override fun cancel() {}

                // Each call passes the bean's current flag value, such as isVoice or banSpeak, as
                // a string. A null room id is sent as an empty string.
                override fun confirm() {
                    if (type == 1) {
                        if (it.isVoice == 1) {
                            presenter?.liveMicVoice(
                                it.isVoice.toString(), chatRoomId ?: "", it.customerId
                            )
                        } else {
                            presenter?.liveMicVoice(
                                it.isVoice.toString(), chatRoomId ?: "", it.customerId
                            )
                        }
                    } else if (type == 2) {
                        presenter?.liveSpeak(
                            it.banSpeak.toString(), chatRoomId ?: "", it.customerId
                        )

                    } else if (type == 3) {
                        presenter?.liveKick(chatRoomId ?: "", it.customerId)
                    } else if (type == 4) { //"抱下麦"
                        presenter?.liveMicSeat(
                            chatRoomId ?: "",
                            mutableListOf(it.inviteMicSeatNum),
                            it.customerId
                        )
                    }
                }
            }
        )
    }

    /**
     * Ends the page-view event started in initializeView, sending the bean's customerId or an
     * empty string. It runs on every stop, while the start event fires only once per view.
     */
    override fun onStop() {
        super.onStop()
        val customerId = bean?.customerId ?: ""
        StatisticsUtils.trackPageEnd(
            "index_card_for_files_view_page",
            "资料卡浏览",
            currentPage,
            currentPage,
            JSONObject().apply {
                put("user_iden", customerId)
            }
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Detaches the gift fragment whenever the dialog is dismissed, whatever triggered the
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        removeGiftFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.dialog_2_button)
    }

    companion object {
        /**
         * @param sourcePage 来源页面
         * @param bean 需要带入的用户参数
         */
        fun newInstance(
            sourcePage: String?,
            chatRoomId: String,
            customerId: String,
            bean: CRUserCardBean?
        ): ChatRoomUserInfoDialogFragment {
            // The bean travels through the arguments with putSerializable, which initializeView
            // reads back with getSerializable. The source page is stored under "source_page".
            return ChatRoomUserInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("source_page", sourcePage)
                    putString("chatRoomId", chatRoomId)
                    putString("customerId", customerId)
                    putSerializable("bean", bean)
                }
            }
        }

        fun show(
            manager: FragmentManager?, chatRoomId: String, customerId: String,
            bean: CRUserCardBean?
        ) {
            // A null manager is silently ignored. Shown dialogs always carry "chat_room" as the
            // source page and use the class name as their fragment tag.
            if (manager != null) {
                newInstance("chat_room", chatRoomId, customerId, bean)
                    .show(manager, "ChatRoomUserInfoDialogFragment")
            }
        }
    }
}
