/*
 * Shows a home-tab bubble that invites the user into a chat room, and can turn it into a dialog.
 * show stores the tips and fills the bubble. It also schedules a dismiss runnable after 5 s, sets
 * a click listener and logs an exposure event. checkShowStateToPopDialog reuses the stored tips,
 * so it does nothing unless show ran first and the bubble is still visible.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.garrolia.pick.core.widget.radius.RadiusImageView
import com.quatatec.lib_component_common.util.ImageLoader
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.widget.others.GenderView
import com.cybetra.yami.ui.chatroom.bean.HomeTabChatRoomGuideTips
import org.json.JSONObject

class ChatRoomTabGuideWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Tips from the last show call, read again when the dialog is built.
     */
    private var roomGuideTips: HomeTabChatRoomGuideTips? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_room_tab_guide, this)
    }

    fun show(guideTips: HomeTabChatRoomGuideTips?) {
        roomGuideTips = guideTips
        // The avatar falls back to the cover image and the name to the room name when the user
        // fields are null; if both are missing, an empty string is used.
        val headUrl = guideTips?.headUrl ?: guideTips?.coverUrl ?: ""
        var nickName = guideTips?.nickName ?: guideTips?.roomName ?: ""
        val roomId = guideTips?.roomId ?: ""

        visibility = View.VISIBLE
        ImageLoader.loadSizedImage(findViewById<RadiusImageView>(R.id.user_header_iv), headUrl, 70)
        // Names longer than three characters are cut, e.g. "Summer" becomes "Sum...", and an empty
        // name shows only "...".
        nickName = if (nickName.isNotEmpty()) {
            if (nickName.length > 3) {
                nickName.subSequence(0, 3).toString() + "..."
            } else {
                nickName
            }
        } else {
            "..."
        }
        findViewById<TextView>(R.id.chat_room_user_number_tv)?.text = SpanUtils().append(nickName).append("正在房间热聊，一起聊会吗~").create()

        // Dismissal is scheduled 5000 ms after showing, through GuideDismissRunnable holding this
        // widget.
        postDelayed(GuideDismissRunnable(this), 5000)

        setOnClickListener(GuideClickListener(this, roomId))

        // The exposure event carries the room id, which is empty when the tips had none.
        JSONObject().apply {
            put("chat_room_iden", roomId)
            StatisticsUtils.trackCustomEvent(
                "chat_room_boot_custom",
                "聊天室引导气泡曝光",
                "chat_room_boot",
                "home_page",
                this
            )
        }
    }

    @SuppressLint("InflateParams")
    fun checkShowStateToPopDialog(activity: Activity?) {
        if (visibility != View.VISIBLE) {
            return
        }

        if (roomGuideTips == null) {
            return
        }

        // The bubble is hidden before the activity check, so it disappears even when no dialog can
        // be shown.
        visibility = View.GONE

        if (activity == null || activity.isFinishing) {
            return
        }

        val dialog = GuideDialog(context, R.style.dialog_2_button, this, activity)
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_room_guide, null)

        val roomId = roomGuideTips?.roomId ?: ""
        rootView.findViewById<View>(R.id.iv_close)?.setOnClickListener(CloseClickListener(dialog, roomId, this, activity))
        val headUrl = roomGuideTips?.headUrl ?: roomGuideTips?.coverUrl ?: ""
        val nickName = roomGuideTips?.nickName ?: roomGuideTips?.roomName ?: ""
        // Sex and age default to "1" when absent, before being passed to the gender view.
        val customerSex = roomGuideTips?.customerSex ?: "1"
        val customerAge = roomGuideTips?.customerAge ?: "1"

        val headImg = rootView.findViewById<RadiusImageView>(R.id.user_header_iv)
        val nameTv = rootView.findViewById<TextView>(R.id.nick_name_tv)
        val genderView = rootView.findViewById<GenderView>(R.id.gender_view)

        ImageLoader.loadSizedImage(headImg, headUrl, 150)
        nameTv?.text = nickName
        genderView?.setGenderView(customerSex, customerAge)

        rootView.findViewById<View>(R.id.to_join_chat_room_rtv)?.setOnClickListener(JoinClickListener(roomId, dialog, this, activity))
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(rootView)
        dialog.show()

        // A separate pop-up exposure event is logged once the dialog is shown.
        JSONObject().apply {
            put("chat_room_iden", roomId)
            StatisticsUtils.trackCustomEvent(
                "chat_room_boot_pop_up_custom",
                "聊天室引导弹窗曝光",
                "chat_room_boot_pop_up",
                "chat_room_page",
                this
            )
        }
    }
}
