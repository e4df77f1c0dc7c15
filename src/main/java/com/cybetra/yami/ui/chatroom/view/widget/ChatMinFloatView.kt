/*
 * Shows a small floating box for a chat room that keeps running after its full screen is left, and
 * handles that room's calls, reconnects, logout and exit through EventBus tags. The companion
 * object holds the shared listeners and handlers; it receives events only after register2 has run.
 * Each view instance registers itself in onCreate and unregisters in onDestroy. onResume decides
 * whether the box is visible and where it sits. releaseRoom posts the event that hides every
 * registered box, then tears down the IM room and the media channel.
 */
package com.cybetra.yami.ui.chatroom.view.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.util.ObjectsCompat
import com.sxu.shadowdrawable.ShadowDrawable
import com.cybetra.yami.common.utils.ClickUtils
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ImageLoader
import com.quatatec.mediaEngine.MediaEngine
import com.cybetra.yami.R
import com.cybetra.yami.chat.room.config.FloatConfig
import com.cybetra.yami.chat.room.debug.log.ChatRoomLogger
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.app.App
import com.cybetra.yami.ui.app.MainActivity
import com.cybetra.yami.ui.chatroom.im.manager.MessageSender
import com.cybetra.yami.ui.chatroom.presenter.FollowPresenter
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.view_chat_float_box.view.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class ChatMinFloatView @JvmOverloads constructor(context: Context) : ChatMinFloatAdsorbView(context), View.OnClickListener {
    /**
     * Set by onCreate and cleared by onDestroy. The page start and end handlers compare it against
     * MainActivity.
     */
    private var hostContext: Context? = null
    companion object {


        /**
         * Held in the companion, so every view instance shares one listener. register2 adds it to
         * MessageSender.
         */
        private var imListener = ImRoomListener()

        private var mediaListener = FloatMediaListener()

        fun register2(){
            MessageSender.getInstance().addImListener(imListener)
            MediaEngine.getInstance().addListener(mediaListener)
            EventBus.getDefault().register(this)
        }

        /**
         * 暂停直播
         */
        @Subscriber(tag = "ON_CALL_MUTE_LIVE")
        fun muteAudio(bundle: Bundle?) {
            LogUtils.infoAndUpload("live","拨打电话闭麦，${MediaEngine.getInstance()?.mediaInfo?.isOpenStream},${MediaEngine.getInstance()?.mediaInfo?.muteLocalStream}")
            // Acts only when a stream is open. The engine is disabled before it is paused, and
            // cancelMuteAudio undoes both in the same order.
            if (MediaEngine.getInstance().mediaInfo?.isOpenStream == true) {
                MediaEngine.getInstance().setEnabled(false)
                MediaEngine.getInstance().pause()
            }
        }

        /**
         * On reconnect, it runs only while IM reports it is not connected. It reloads the room's
         * member list and switches the client role to 2 if the current customer id is not in that
         * list. A null list leaves isInRoom false, so the role is switched as well.
         */
        @Subscriber(tag = "NET_WORK_RECONNECTED")
        fun netWorkReConnect(bundle: Bundle?) {

            // 确保房间状态
            if (!isImConnected()) {
                // A stream state of true or null passes this check. A null mediaInfo still stops
                // at the roomId let below.
                if (MediaEngine.getInstance().mediaInfo?.isOpenStream != false) {
                    MediaEngine.getInstance().mediaInfo?.roomId?.let {roomId ->
                        LogUtils.infoAndUpload("live", "最下化-直播间断网重连，当前房间号：$roomId")
                        FollowPresenter.refresh(roomId) {
                            var isInRoom = false
                            it?.forEach {
                                if (ObjectsCompat.equals(it.customerId, UserUtils.getCustomerId())) {
                                    isInRoom = true
                                }
                            }
                            if (!isInRoom) {
                                setClientRole(2)
                            }
                        }
                    }

                }
            }
        }

        /**
         * 查询 IM 状态
         */
        private fun isImConnected() =
            MessageSender.getInstance().isConnected


        /**
         * 开闭麦
         */
        private fun setMuteLocalAudio(ismute: Boolean) {
            // Local audio is muted or unmuted only while the client role is 1. Other roles are
            // left untouched.
            if (MediaEngine.getInstance().mediaInfo?.mClientRole == 1) {
                MediaEngine.getInstance().muteLocalAudioStream(ismute)
            }
        }
        /**
         * The role change needs an open stream and a non-null roomId. Without either it does
         * nothing.
         */
        private fun setClientRole(role: Int) {
            if (MediaEngine.getInstance().mediaInfo?.isOpenStream == true) {
                MediaEngine.getInstance().mediaInfo?.roomId?.let{ roomId ->
                    MediaEngine.getInstance().setClientRole(roomId, role)
                }
            }
        }
        /**
         * 取消暂停直播
         */
        @Subscriber(tag = "ON_CALL_CANCEL_MUTE_LIVE")
        fun cancelMuteAudio(bundle: Bundle?) {
            LogUtils.infoAndUpload("live","拨打电话闭麦恢复，${MediaEngine.getInstance()?.mediaInfo?.isOpenStream},${MediaEngine.getInstance()?.mediaInfo?.muteLocalStream}")

            if (MediaEngine.getInstance().mediaInfo?.isOpenStream == true) {
                MediaEngine.getInstance().setEnabled(true)
                MediaEngine.getInstance().resume()
            }
        }

        /**
         * 释放房间
         */
        private fun releaseRoom() {
            ChatRoomLogger.logger.log("移除悬浮窗")
            EventBusPoster.post("EVENT_UNREGISTER_LEAVE_CHANNEL", 0)
            MessageSender.getInstance().currentRoom = ""
            FloatConfig.reset()
            if (MediaEngine.getInstance().mediaInfo?.isOpenStream == true) {
                ChatRoomLogger.logger.log("退出房间,关闭声音")
                MediaEngine.getInstance().mediaInfo.let {
                    FollowPresenter.unfollowRoom(it.roomId)
                    MessageSender.getInstance().leaveRoom(it.roomId)
                    MediaEngine.getInstance().leaveChannel()
                    it.mediaMusicInfo?.playStatus = 0
                }
            }
        }

        /**
         * Logout and room exit both lead to the same release path.
         */
        @Subscriber(tag = "EVENT_LOGIN_OUT")
        fun onUserLoginOut(bundle: Bundle?) {
            releaseRoom()
        }

        @Subscriber(tag = "ON_EXIT_CHAT_ROOM")
        fun onUserExitRoom(bundle: Bundle?) {
            releaseRoom()
        }

    }

    /**
     * Registers this instance for its own tagged events. It must be paired with onDestroy, or the
     * instance stays registered.
     */
    fun onCreate(context: Context){
        hostContext = context
        EventBus.getDefault().register(this)
    }

    fun onDestroy(){
        hostContext = null
        EventBus.getDefault().unregister(this)
    }

    fun onPause(){

    }

    /**
     * The box is shown only while a stream is open and no live ChatRoomActivity exists. Every
     * other path ends at GONE.
     */
    fun onResume(){
        LogUtils.infoAndUpload("live", "ChatMinFloatView onResume: isPlaying:${MediaEngine.getInstance()?.mediaInfo?.isOpenStream}")
        if (MediaEngine.getInstance() == null) return
        val mediaInfo = MediaEngine.getInstance().mediaInfo
        if (mediaInfo.isOpenStream) {
            val activity = App.getInstance().appComponent?.appManager()?.findActivity(ChatRoomActivity::class.java)
            // 聊天室页面不存在或已关闭时显示悬浮窗
            if (activity?.let { !it.isFinishing && !it.isDestroyed } != true) {
                visibility = View.VISIBLE
                ImageLoader.loadImage(chat_room_cover_iv, mediaInfo.mHeadPortraitUrl, 100)
                ChatRoomLogger.logger.log("############## resume to .minFloatMarginBottom ： ${FloatConfig.marginBottom}")
                // The cast assumes the parent is a RelativeLayout. The box is pinned bottom right,
                // using the margins stored in FloatConfig.
                val lp = layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                lp.rightMargin = FloatConfig.marginRight
                lp.bottomMargin = FloatConfig.marginBottom
                requestLayout()
                // The parent is re-laid out as well, so the new margins take effect.
                parent?.requestLayout()
                return
            }

        }
        visibility = View.GONE
    }

    /**
     * Inflates the box layout into this view and starts hidden until onResume decides whether to
     * show it.
     */
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_chat_float_box, this)
        inflate.findViewById<View>(R.id.iv_float_close)?.setOnClickListener(this)
        inflate.findViewById<View>(R.id.svga_iv)?.setOnClickListener(this)
        inflate.findViewById<View>(R.id.chat_room_cover_iv)?.setOnClickListener(this)
        visibility = View.GONE

        iv_float_close.setOnClickListener(this)
        svga_iv.setOnClickListener(this)
        chat_room_cover_iv.setOnClickListener(this)

        ShadowDrawable.setShadowDrawable(
                shadow_view,
                2,
                0,
                ScreenUtils.dp2px(40),
                Color.parseColor("#40000000"),
                ScreenUtils.dp2px(8),
                0,
                0)
    }

    /**
     * Fast repeated clicks are dropped before any handling.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) return
        val bean = MediaEngine.getInstance().mediaInfo
        when (v?.id) {

            R.id.iv_float_close -> {
                // A host Activity with an open stream and client role 1 first gets a confirm
                // dialog, handled by ExitRoomListener. Other cases release the room at once.
                if (context is Activity
                        && MediaEngine.getInstance()
                                .mediaInfo?.isOpenStream == true
                        && MediaEngine.getInstance()
                                .mediaInfo?.mClientRole == 1) {
                    DialogUtils.showConfirmDialog(
                            context,
                            null,
                            "取消",
                            "确定",
                            "退出聊天室将离开麦位，\n确定退出吗？",
                            false,
                            0,
                            ExitRoomListener()
                    )
                    return
                }
                releaseRoom()
            }

            // Tapping the animation or the cover posts TO_JUMP_CHAT_ROOM with the room id, but
            // only while a stream is open.
            R.id.svga_iv, R.id.chat_room_cover_iv ->
                if (bean.isOpenStream == true) {
                    bean?.roomId?.let { EventBusPoster.post("TO_JUMP_CHAT_ROOM", it) }
                }

        }
    }

    @Subscriber(tag = "ON_CHAT_ROOM_VIEW_PAGE_END")
    fun onViewPageEnd(roomId: String) {
        when (hostContext) {
            is MainActivity -> {
            }
        }
    }

    @Subscriber(tag = "ON_CHAT_ROOM_VIEW_PAGE_START")
    fun onViewPageStart(roomId: String) {
        when (hostContext) {
            is MainActivity -> {
            }
        }
    }






    /**
     * Triggered by the event that releaseRoom posts, so every registered box hides when the room
     * is released.
     */
    @Subscriber(tag = "EVENT_UNREGISTER_LEAVE_CHANNEL")
    fun onUserExitRoom(action: Int?) {
        visibility = View.GONE
    }


}
