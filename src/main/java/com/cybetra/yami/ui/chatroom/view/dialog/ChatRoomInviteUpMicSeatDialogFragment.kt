/*
 * Shows a bottom-sheet dialog with the inviting customer's avatar and nickname, and lets the user
 * accept or refuse a mic-seat invitation. `newInstance` stores the invitation model and callback,
 * then shows the dialog. The view setup fills in the inviter's details and logs an exposure event.
 * Each button click sends the answer through the presenter. The presenter then reports back
 * through `onArgeeInviteSuccess` or `onArgeeInviteError`, which decide whether to close the dialog
 * and whether to pass the granted seat index to the caller.
 */
package com.cybetra.yami.ui.chatroom.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.widget.others.AvatarFrameView
import com.cybetra.yami.ui.chatroom.im.model.ChatRoomSweetTotalModel
import com.cybetra.yami.ui.chatroom.view.contract.InviteUpMicSeatContract
import com.cybetra.yami.ui.chatroom.view.presenter.InviteUpMicSeatPresenter

class ChatRoomInviteUpMicSeatDialogFragment : BaseDialogFragment<InviteUpMicSeatPresenter>(), InviteUpMicSeatContract.View,
    View.OnClickListener {

    /**
     * Holds the invitation data; both the displayed details and the `respondInvite` arguments are
     * read from it.
     */
    private var sweetTotalModel: ChatRoomSweetTotalModel? = null

    private var pageSource = "invitation_upper_microphone"

    /**
     * Receives the seat index only after an accepted invitation succeeds.
     */
    private var callBack: ((micSeatNum: Int) -> Unit)? = null

    companion object {
        /**
         * Both fields are assigned before `show()`, so they are already set when view
         * initialization runs. A fragment recreated with the no-argument constructor has both
         * fields null and dismisses itself.
         */
        fun newInstance(
            fragmentManager: FragmentManager, totalModel: ChatRoomSweetTotalModel?, callBack: ((micSeatNum: Int) -> Unit)
        ): ChatRoomInviteUpMicSeatDialogFragment {
            val fragment = ChatRoomInviteUpMicSeatDialogFragment()
            fragment.sweetTotalModel = totalModel
            fragment.callBack = callBack
            fragment.show(fragmentManager, "ChatRoomInviteUpMicSeatDialogFragment")
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_2_button)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so the bottom placement, dim
        // amount and full-width layout are applied here rather than in `onCreate`.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setDimAmount(0.49f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_chat_room_invitation
    }

    override fun initializeView(view: View?) {}

    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        // `dismiss()` does not end this method. The safe calls below simply skip filling in the
        // inviter's details when the model is null.
        if (sweetTotalModel == null || callBack == null) dismiss()
        bindClickListeners()
        //头像昵称
        sweetTotalModel?.run {
            customerInfo?.run {
                getView()?.findViewById<AvatarFrameView>(R.id.avatar_frame_view)?.setData(headUrl, "")
                getView()?.findViewById<AppCompatTextView>(R.id.atv_name)?.text = nickName
            }
        }

        //统计
        StatisticsUtils.onCustomEvent(
            "invitation_upper_microphone_custom",
            "\u9080\u8bf7\u4e0a\u9ea6\u5f39\u7a97\u66dd\u5149",
            "chat_room_page",
            pageSource
        )
    }

    private fun bindClickListeners() {
        view?.findViewById<AvatarFrameView>(R.id.avatar_frame_view)?.setOnClickListener(this)
        view?.findViewById<AppCompatTextView>(R.id.atv_ok)?.setOnClickListener(this)
        view?.findViewById<AppCompatTextView>(R.id.atv_refuse)?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Both buttons send the same seat number, room id and customer id, differing only in the
        // agree flag. If `micNumber` is null, no request is sent, but the click event is still
        // logged.
        when (v?.id) {
            R.id.atv_ok -> {
                sweetTotalModel?.run {
                    micNumber?.let {
                        presenter?.respondInvite(it, chatRoomId, true, customerId)
                    }
                }
                StatisticsUtils.onEvent(
                    "accept_the_invitation_click",
                    "\u63a5\u53d7\u9080\u8bf7\u70b9\u51fb",
                    "chat_room_page",
                    pageSource
                )
            }
            R.id.atv_refuse -> {
                sweetTotalModel?.run {
                    micNumber?.let {
                        presenter?.respondInvite(it, chatRoomId, false, customerId)
                    }
                }
                StatisticsUtils.onEvent(
                    "cruel_refusal_click",
                    "\u6b8b\u5fcd\u62d2\u7edd\u70b9\u51fb",
                    "chat_room_page",
                    pageSource
                )
            }
        }
    }

    override fun initPresenter() {
        // The view is attached here so the presenter's success and error callbacks reach this
        // fragment.
        presenter.attachView(this)
        showLoading(false)
    }

    override fun loadData() {}

    /**
     * The dialog always closes. The callback runs only for an accepted invitation with a non-null
     * index. For example, accepting with index 3 calls `callBack(3)`, while a refusal just closes
     * the dialog.
     */
    override fun onArgeeInviteSuccess(isAgree: Boolean, index: Int?) {
        dismiss()
        if (isAgree && callBack != null && index != null) {
            callBack?.invoke(index)
        }
    }

    override fun onArgeeInviteError(code: Int) {
        // For error codes -4, -5 and -1 the dialog stays open with both buttons still usable. Any
        // other code closes it.
        if (code != -4 && code != -5 && code != -1) {
            dismiss()
        }
    }

}
