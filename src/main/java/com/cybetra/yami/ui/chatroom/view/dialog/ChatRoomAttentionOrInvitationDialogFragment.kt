/*
 * Shows a bottom-sheet dialog that presents either a room invitation (type 1) or a request to
 * follow the room owner (any other type). newInstance packs the page name, type and room info into
 * the arguments Bundle. initView copies them into fields, and onViewReady branches on those same
 * fields to wire the click listeners and adjust texts and visibility. Clicks go through onClick,
 * which records analytics through StatisticsUtils and, for a follow, calls
 * FollowPresenter.followUser before dismissing.
 */
package com.cybetra.yami.ui.chatroom.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.widget.others.AvatarFrameView
import com.cybetra.yami.common.widget.others.GenderView
import com.cybetra.yami.mvp.chatroom.view.contract.OnLineUserContract.OnLineUserView
import com.cybetra.yami.mvp.chatroom.view.presenter.OnLineUserPresenter
import com.cybetra.yami.ui.chatroom.bean.CROnLineUserBean
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.presenter.FollowPresenter
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import org.json.JSONObject

/**
 * 房间邀请 / 关注房主的底部弹框
 */
class ChatRoomAttentionOrInvitationDialogFragment : BaseDialogFragment<OnLineUserPresenter>(), OnLineUserView, View.OnClickListener {

    /**
     * Stays null when the "joinRoom" argument is absent; onClick then ignores every button
     * except close.
     */
    private var joinRoomInfo: JoinRoomInfoBean? = null
    /**
     * Selects the dialog mode. With 1 the layout keeps its invitation texts and OK only shows a
     * toast; any other value switches to the follow layout. initView overwrites it from the "type"
     * argument.
     */
    var type = 1
    /**
     * Page name sent as a parameter with every tracked click. It is replaced by the "currentPage"
     * argument when one is present.
     */
    var currentPage: String = "guide_follow"

    override fun initListener() {
    }

    override fun getLayoutId(): Int = R.layout.dialog_chat_room_attention_or_invitation

    override fun initData() {
        presenter.attachView(this)
    }

    override fun onViewReady(view: View?) {
        super.onViewReady(view)
        initListener2()
        // Type 1 only hides the gender badge. Otherwise the tips and button label are rewritten
        // for following, the refuse button and host icon are hidden, and the owner's name, gender
        // and avatar are filled in.
        if (type == 1) {
            this.view?.findViewById<GenderView>(R.id.gender_view)?.setVisibility(View.GONE)
        } else {
            this.view?.findViewById<GenderView>(R.id.gender_view)?.setVisibility(View.VISIBLE)
            this.view?.findViewById<TextView>(R.id.atv_tips)?.setText("邀请你关注Ta，关注后不迷路～")
            this.view?.findViewById<TextView>(R.id.atv_ok)?.setText("关注")
            this.view?.findViewById<TextView>(R.id.atv_refuse)?.setVisibility(View.GONE)

            this.view?.findViewById<ImageView>(R.id.aiv_host)?.setVisibility(View.GONE)
            // Without room info, the follow layout keeps the layout's default name, gender and
            // avatar.
            joinRoomInfo?.let {
                this.view?.findViewById<TextView>(R.id.atv_name)?.text = it.nickName

                this.view?.findViewById<GenderView>(R.id.gender_view)?.setGenderView(it.customerSex, it.customerAge)

                this.view?.findViewById<AvatarFrameView>(R.id.avatar_frame_view)?.setData(it.headUrl, "")
            }
        }
    }

    override fun initView(view: View?) {
        // If arguments exist but lack "type", getInt returns 0 rather than null, so type becomes 0
        // and the follow layout is used. Only a null Bundle keeps the default of 1.
        arguments?.getInt("type")?.let {
            type = it
        }
        arguments?.getSerializable("joinRoom")?.let {
            // The cast throws ClassCastException if a different Serializable was stored under
            // "joinRoom".
            joinRoomInfo = it as JoinRoomInfoBean
        }
        arguments?.getString("currentPage")?.let {
            currentPage = it
        }
    }

    companion object {
        /**
         * Does nothing when the manager is null. The dialog is tagged with the class's simple
         * name.
         */
        fun show(
            supportFragmentManager: FragmentManager?, source_page: String?, type: Int, joinRoomInfo: JoinRoomInfoBean?
        ) {
            supportFragmentManager?.let {
                newInstance(source_page, type, joinRoomInfo)
                    .show(it, ChatRoomAttentionOrInvitationDialogFragment::class.java.simpleName)
            }
        }

        fun newInstance(
            currentPage: String?,
            type: Int,
            joinRoomInfo: JoinRoomInfoBean?
        ): ChatRoomAttentionOrInvitationDialogFragment {
            return ChatRoomAttentionOrInvitationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("currentPage", currentPage)
                    putInt("type", type)
                    // A null joinRoomInfo is stored as null, so initView leaves the field null.
                    putSerializable("joinRoom", joinRoomInfo)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Close works without joinRoomInfo; every other action needs it.
        if (v?.id == com.cyveno.littlesweet.R.id.aiv_close) {
            dismiss()
            StatisticsUtils.trackClick("close_click", "关闭点击", "chat_room_page", currentPage)
            return
        }
        joinRoomInfo?.let {
            when (v?.id) {
                com.cyveno.littlesweet.R.id.avatar_frame_view -> {
                    PersonalHomePageActivity.start(mContext, it.roomOwnerCustomerId, 3)
                    dismiss()
                }
                com.cyveno.littlesweet.R.id.aiv_close -> {
                    dismiss()
                    StatisticsUtils.trackClick("close_click", "关闭点击", "chat_room_page", currentPage)
                }
                // Refuse only shows a toast and leaves the dialog open. Because onStart makes it
                // non-cancelable, this class dismisses it only through close, the avatar or a
                // follow.
                com.cyveno.littlesweet.R.id.atv_refuse -> {
                    ToastUtils.show("拒绝")
                }
                com.cyveno.littlesweet.R.id.atv_ok -> {
                    // In invitation mode, OK shows a toast and, unlike the follow branch, does not
                    // dismiss.
                    if (type == 1) {
                        ToastUtils.show("接受邀请")
                    } else {
                        val currentPage = currentPage
                        val obj = JSONObject()
                        // A null owner id becomes an empty string both here and in followUser, so
                        // the payload is {"user_iden": ""}.
                        obj.put("user_iden", it.roomOwnerCustomerId ?: "")
                        StatisticsUtils.trackClickWithParams("follow_click", "关注点击", "chat_room_page", currentPage, obj)
                        FollowPresenter.followUser(it.roomOwnerCustomerId ?: "", 1, FollowCallback())
                        dismiss()
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * The presenter's online-user result is accepted but ignored by this dialog.
     */
    override fun questOnLineUserSuccess(userVos: List<CROnLineUserBean>?) {

    }

    /**
     * Called from onViewReady once the view exists. The avatar, close, OK and refuse views all
     * route to onClick.
     */
    private fun initListener2() {
        view?.findViewById<AvatarFrameView>(R.id.avatar_frame_view)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.aiv_close)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.atv_ok)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.atv_refuse)?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart because the dialog's window exists by then. The
        // dialog is anchored to the bottom at full width and content height, with a 0.49 dim
        // behind it.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            this.setWindowAnimations(R.style.ActionSheetStyle)
            this.setDimAmount(0.49f)
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Turns off back-press and outside-touch dismissal, so only the buttons can close the
            // dialog.
            isCancelable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog_2_button theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_2_button)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
