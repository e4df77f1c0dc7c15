/*
 * Shows a centered, non-cancelable dialog asking whether to call friends into the current room.
 * newInstance stores the source page and room info in the arguments, and initView restores only
 * the room info. onViewReady then attaches listeners to the OK and refuse buttons. Confirming
 * passes the room id to the presenter's callFriends and dismisses, while refusing only dismisses.
 */
package com.cybetra.yami.ui.chatroom.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.mvp.chatroom.view.contract.OnLineUserContract.OnLineUserView
import com.cybetra.yami.mvp.chatroom.view.presenter.OnLineUserPresenter
import com.cybetra.yami.ui.chatroom.bean.CROnLineUserBean
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean

/**
 * 召集好友弹框
 */
class ChatRoomCallFriendsDialogFragment :
    BaseDialogFragment<OnLineUserPresenter>(),
    OnLineUserView,
    View.OnClickListener {

    /**
     * Null when the "joinRoom" argument is absent or null; OK then dismisses without calling the
     * presenter.
     */
    private var joinRoomInfo: JoinRoomInfoBean? = null
    override fun initListener() {
    }

    override fun initData() {
        // Attaches this fragment to the presenter that onClick later uses for callFriends.
        presenter.attachView(this)
    }

    override fun onViewReady(view: View?) {
        super.onViewReady(view)
        setClickListeners()
    }

    override fun initView(view: View?) {
        arguments?.getSerializable("joinRoom")?.let {
            joinRoomInfo = it as JoinRoomInfoBean
        }
    }

    private fun setClickListeners() {
        view?.findViewById<TextView>(R.id.atv_ok)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.atv_refuse)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.cyveno.littlesweet.R.id.atv_refuse -> {
                dismiss()
            }

            com.cyveno.littlesweet.R.id.atv_ok -> {
                // The safe calls skip callFriends when the room info or the presenter is null.
                // dismiss runs either way.
                joinRoomInfo?.let { presenter?.callFriends(it.roomId) }
                dismiss()
            }

            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_room_call_friends
    }

    companion object {
        fun newInstance(sourcePage: String?, bean: JoinRoomInfoBean?): ChatRoomCallFriendsDialogFragment {

            return ChatRoomCallFriendsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("source_page", sourcePage)
                    putSerializable("joinRoom", bean)
                }
            }
        }

        /**
         * playType is stored as the "source_page" argument. A null manager means nothing is shown.
         */
        fun show(supportFragmentManager: FragmentManager?, playType: String?, joiningRoomTips: JoinRoomInfoBean?) {
            supportFragmentManager?.let {
                newInstance(playType, joiningRoomTips).show(it, ChatRoomCallFriendsDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is centered and sized to its content, with the show-center animation and a
        // 0.49 dim.
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            this.setWindowAnimations(R.style.dialog_anim_show_center)
            this.setDimAmount(0.49f)
            this.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Calling setCancelable on the Dialog blocks back-press and outside-touch dismissal,
        // leaving the two buttons as the only way out.
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    /**
     * The online-user result from the presenter is not used by this dialog.
     */
    override fun questOnLineUserSuccess(userVos: List<CROnLineUserBean>?) {
    }
}
