/*
 * Bottom action bar of a chat room: it inflates its layout and sends taps on the gift, wheat and
 * voice icons to the CROnListener given in setFragmentManager. Gift and wheat taps also log a
 * statistics event. setFragmentManager must run first; until then isShowKeyboard returns false and
 * icon taps reach no handler. carryInput and carryMentionInfo are state kept on the view. atUser
 * sets the mention and then clicks the send-message label, whose handler is given this view, and
 * reset clears both. switchRole and muteAudio change only icons and the voice button's visibility.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.garrolia.pick.im.mention.MentionInfo
import com.cybetra.yami.common.utils.ClickUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.chatroom.im.view.ChatRoomMessageRecycleView
import com.cybetra.yami.ui.chatroom.listener.CROnListener
import com.cybetra.yami.ui.chatroom.listener.CRPanelStateChangedListener
import kotlinx.android.synthetic.main.widget_chat_room_bottom.view.*

/**
 * Description: 聊天室底部操作栏
 */
class ChatRoomBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {

    var cRPanelStateChangedListener: CRPanelStateChangedListener? = null
    internal var carryMentionInfo: MentionInfo? = null
    var carryInput: String? = null
    // Set only through setFragmentManager; while null, gift and wheat taps still log their
    // statistics events but nothing handles them.
    private var listener: CROnListener? = null
    var recyclerView: ChatRoomMessageRecycleView? = null
    // Sent as both page arguments of each statistics event in onClick.
    private var currentPage = "chat_room_page"
    internal var mFragmentManager: FragmentManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_room_bottom, this)
        svga_iv?.setOnClickListener(this)
        send_gift_label_iv?.setOnClickListener(this)
        wheat_operate_iv?.setOnClickListener(this)
        voice_operate_iv?.setOnClickListener(this)
        // The send label has its own listener, which is given this view, so its clicks skip
        // onClick and its fast-click check.
        send_msg_label_operate_tv.setOnClickListener(SendMsgClickListener(this, context))
    }

    //输入面板是否正在显示
    fun isShowKeyboard(): Boolean {
        // A fragment found by the tag but hidden counts as not showing, and a missing manager also
        // gives false.
        val inputFragment = mFragmentManager?.findFragmentByTag("CHAT_ROOM_INPUT_FRAGMENT_TAG")
        return inputFragment != null && inputFragment.isVisible
    }

    fun reset() {
        carryInput = ""
        carryMentionInfo = null
        // Turns auto scroll back on for the message list, if one was assigned.
        recyclerView?.setAutoScroll(true)
    }

    //切换身份
    fun switchRole(role: Int) {
        // Role 1 shows the down-wheat icon and the voice button; any other value shows the
        // up-wheat icon and hides the voice button, with its icon set back to open.
        if (role == 1) {
            wheat_operate_iv?.setImageResource(R.drawable.iv_widget_chat_room_bottom_down_wheat)
            voice_operate_iv?.visibility = View.VISIBLE
            voice_operate_iv?.setImageResource(R.drawable.iv_widget_chat_room_bottom_voice_open)
        } else {
            wheat_operate_iv?.setImageResource(R.drawable.iv_widget_chat_room_bottom_up_wheat)
            voice_operate_iv?.setImageResource(R.drawable.iv_widget_chat_room_bottom_voice_open)
            voice_operate_iv?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {

        // Rapid repeated taps return here, before any handler runs or any event is logged.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {

            com.cyveno.littlesweet.R.id.send_gift_label_iv, com.cyveno.littlesweet.R.id.svga_iv -> {
                listener?.onGiftClick()

                StatisticsUtils.onEvent(
                    "gift_click",
                    "礼物按钮点击",
                    currentPage,
                    currentPage
                )
            }
            com.cyveno.littlesweet.R.id.wheat_operate_iv -> {
                listener?.onWheatClick()

                StatisticsUtils.onEvent(
                    "upper_microphone_click",
                    "上麦点击",
                    currentPage,
                    currentPage
                )
            }
            // Voice taps log no statistics event.
            com.cyveno.littlesweet.R.id.voice_operate_iv -> {
                listener?.onVoiceClick()
            }
        }
    }

    //设置需要的fragmentManager
    fun setFragmentManager(fragmentManager: FragmentManager?, listener: CROnListener) {
        mFragmentManager = fragmentManager
        this.listener = listener
    }

    fun atUser(customerId: String?, nickName: String?) {
        // Both values are needed; if either is null, nothing changes and no click happens.
        if (customerId != null && nickName != null) {
            carryMentionInfo = MentionInfo.createSingleMention(customerId, nickName)
            // This goes through the send label's own listener, not onClick.
            send_msg_label_operate_tv?.performClick()
        }
    }

    fun muteAudio(muteAudio: Boolean) {
        // The voice button is always shown here, even when switchRole hid it for a role other than
        // 1.
        voice_operate_iv?.visibility = View.VISIBLE
        voice_operate_iv?.setImageResource(
            if (muteAudio)
                R.drawable.iv_widget_chat_room_bottom_voice_close
            else
                R.drawable.iv_widget_chat_room_bottom_voice_open
        )
    }


}
