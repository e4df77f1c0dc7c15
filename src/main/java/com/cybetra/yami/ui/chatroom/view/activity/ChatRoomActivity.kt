/*
 * Opens one room from the JoinRoomInfoBean in the intent and wires the message list, bottom bar
 * and event-bus handlers around its id. loadData reads the extra, builds the adapter and bottom
 * bar, then calls joinRoom, which registers as MessageSender's IM listener and enters the IM room,
 * the server room and the media channel in that order. Sent messages come back through
 * onMessageSent and room messages through the RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY event filtered to
 * this roomId; both become text rows through addMessage. Mic role and mute state are read from and
 * written to MediaEngine's mediaInfo, and the bottom bar is updated to match.
 */
package com.cybetra.yami.ui.chatroom.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.mediaEngine.MediaEngine
import com.quatatec.mediaEngine.bean.MediaInfo
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.http.LifecycleSubscriber
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.chatroom.bean.CRUserCardBean
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.im.base.BaseMessageAdapterConstructor
import com.cybetra.yami.ui.chatroom.im.base.BaseMessageView
import com.cybetra.yami.ui.chatroom.im.manager.MessageSender
import com.cybetra.yami.ui.chatroom.im.model.BaseChatImModel
import com.cybetra.yami.ui.chatroom.im.model.DIChatImMessageType
import com.cybetra.yami.ui.chatroom.im.view.ChatRoomMessageRecycleView
import com.cybetra.yami.ui.chatroom.listener.CROnListener
import com.cybetra.yami.ui.chatroom.view.dialog.ChatRoomExistTipsDialogFragment
import com.cybetra.yami.ui.chatroom.view.dialog.ChatRoomUserInfoDialogFragment
import com.cybetra.yami.ui.chatroom.view.widget.ChatMinFloatView
import com.cybetra.yami.ui.chatroom.view.widget.ChatRoomBottomView
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage
import io.rong.imlib.model.Message
import org.simple.eventbus.Subscriber

/**
 * 语音聊天室: joins the room's IM chat room, its server room and its audio channel (as a listener).
 * The bottom bar sends text (an @ comes from the user card), takes or leaves a mic seat and mutes the
 * mic; a message row opens its sender's card; the top menu folds, leaves or closes the room.
 */
class ChatRoomActivity : BaseActivity<EmptyPresenter>(), CROnListener, MessageSender.ImListener {

    private var roomInfo: JoinRoomInfoBean? = null
    private var roomId: String = ""
    private var messageAdapter: RoomMessageAdapter? = null
    private var bottomView: ChatRoomBottomView? = null

    override fun getLayoutId(): Int = R.layout.activity_chat_room

    override fun loadData() {
        // as? gives null for a missing or differently typed extra; roomId then falls back to
        // empty, which makes joinRoom return early.
        roomInfo = intent?.getSerializableExtra(EXTRA_ROOM_INFO) as? JoinRoomInfoBean
        roomId = roomInfo?.roomId.orEmpty()
        findViewById<TextView>(R.id.tv_room_name)?.text = roomInfo?.roomName
        val messageList = findViewById<ChatRoomMessageRecycleView>(R.id.rv_room_message)
        messageAdapter = RoomMessageAdapter(this)
        messageList?.adapter = messageAdapter
        bottomView = findViewById(R.id.room_bottom_view)
        bottomView?.recyclerView = messageList
        bottomView?.setFragmentManager(supportFragmentManager, this)
        // Role 2 matches the listener role that joinRoom sets on the media channel.
        bottomView?.switchRole(2)
        findViewById<View>(R.id.iv_room_menu)?.setOnClickListener {
            // The menu gets identity 1 when the current user owns the room and 3 otherwise.
            ChatRoomExistTipsDialogFragment.newInstance(supportFragmentManager, "chat_room_page", myIdentity())
        }
        findViewById<View>(R.id.iv_room_invite)?.setOnClickListener {
            startActivity(Intent(this, InviteFriendActivity::class.java).putExtra("roomId", roomId))
        }
        joinRoom()
    }

    /** 1 the room owner, 3 a listener. */
    private fun myIdentity(): Int = if (roomInfo?.roomOwnerCustomerId != null && roomInfo?.roomOwnerCustomerId == UserUtils.getCustomerId()) 1 else 3

    private fun joinRoom() {
        if (roomId.isEmpty()) {
            return
        }
        // The flag lives in the companion and is never reset here, so register2 runs once per
        // process, not once per room.
        if (!floatRegistered) {
            // The float window's shared listeners release the room on leave, logout or unregister.
            ChatMinFloatView.register2()
            floatRegistered = true
        }
        MessageSender.getInstance().addImListener(this)
        MessageSender.getInstance().joinRoom(roomId, null)
        val params = HashMap<String, String>()
        params["chatRoomId"] = roomId
        // The server join uses a bare HttpCallback, so its result is not checked before the audio
        // channel is joined.
        LifecycleSubscriber().bindUntilDestroy(ApiClient.getLiveApi().joinRoom(ApiClient.createStringJsonBody(params)), HttpCallback<Any?>())
        val mediaInfo = MediaInfo()
        mediaInfo.roomId = roomId
        // Joins as role 2; onWheatClick later toggles between 1 and 2.
        mediaInfo.mClientRole = 2
        mediaInfo.mHeadPortraitUrl = roomInfo?.coverUrl
        mediaInfo.isOpenStream = true
        MediaEngine.getInstance()?.joinChannel(mediaInfo)
    }

    private fun addMessage(entity: ChatRoomMessageEntity<*>?) {
        entity ?: return
        val model = BaseChatImModel<ChatRoomMessageEntity<*>>()
        // Every entry becomes a TYPE_TEXT row, whatever its content.
        model.type = DIChatImMessageType.TYPE_TEXT.value
        model.data = entity
        messageAdapter?.addMessage(model)
        // scrollToBottom moves only while the list's autoScroll is on.
        findViewById<ChatRoomMessageRecycleView>(R.id.rv_room_message)?.scrollToBottom()
    }

    override fun onMessageSent(message: Message) {
        addMessage(ChatRoomMessage(message).entity)
    }

    @Subscriber(tag = "RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY")
    fun onRoomMessage(message: ChatRoomMessage) {
        // The event carries messages of any room, so only those whose targetId equals this roomId
        // are shown.
        if (message.targetId == roomId) {
            addMessage(message.entity)
        }
    }

    /** "@" on a user card puts the mention into the input. */
    @Subscriber(tag = "CHAT_ROOM_ITA_EVENT")
    fun onMentionUser(card: CRUserCardBean) {
        bottomView?.atUser(card.customerId, card.nickName)
    }

    /** Folding keeps the room playing; this screen closes. */
    @Subscriber(tag = "CHAT_ROOM_SWITCH_TO_MIN_MODE")
    fun onSwitchToMinMode(bundle: Bundle?) {
        finish()
    }

    @Subscriber(tag = "CHAT_ROOM_FINISH_ACTIVITY_EVENT")
    fun onFinishRoom(bundle: Bundle?) {
        EventBusPoster.post("ON_EXIT_CHAT_ROOM")
        finish()
    }

    /** Gifts go to the room owner through the owner's card. */
    override fun onGiftClick() {
        // Without an owner id nothing opens; this card uses state 1, where showUserCard uses 3.
        val ownerId = roomInfo?.roomOwnerCustomerId ?: return
        ChatRoomUserInfoDialogFragment.show(supportFragmentManager, roomId, ownerId, CRUserCardBean().apply {
            customerId = ownerId
            nickName = roomInfo?.nickName
            headUrl = roomInfo?.headUrl
            state = 1
        })
    }

    /** Takes a mic seat (role 1) or leaves it (role 2). */
    override fun onWheatClick() {
        val mediaInfo = MediaEngine.getInstance()?.mediaInfo ?: return
        // Role 1 becomes 2 and any other value becomes 1; e.g. a listener at 2 takes a seat as 1.
        val role = if (mediaInfo.mClientRole == 1) 2 else 1
        // getInstance returned non-null on the line above, so it is called directly here.
        MediaEngine.getInstance().setClientRole(roomId, role)
        bottomView?.switchRole(role)
    }

    override fun onVoiceClick() {
        val mediaInfo = MediaEngine.getInstance()?.mediaInfo ?: return
        val mute = !mediaInfo.muteLocalStream
        MediaEngine.getInstance().muteLocalAudioStream(mute)
        // The new flag is written back so the next tap reads it; e.g. false becomes true (muted),
        // and the next tap unmutes.
        mediaInfo.muteLocalStream = mute
        bottomView?.muteAudio(mute)
    }

    fun showUserCard(entity: ChatRoomMessageEntity<*>) {
        val senderId = entity.senderId ?: return
        ChatRoomUserInfoDialogFragment.show(supportFragmentManager, roomId, senderId, CRUserCardBean().apply {
            customerId = senderId
            nickName = entity.sendUser?.name
            headUrl = entity.sendUser?.portrait
            state = 3
        })
    }

    override fun onDestroy() {
        // Removing the listener first keeps MessageSender from calling a destroyed screen.
        MessageSender.getInstance().removeImListener(this)
        super.onDestroy()
    }

    /**
     * Text rows: "name: text"; a tap opens the sender's card.
     */
    private class RoomMessageAdapter(private val activity: ChatRoomActivity) : BaseMessageAdapterConstructor(activity) {
        override fun onBindViewHolder(holder: BaseMessageView, position: Int) {
            // Rows whose data is not a ChatRoomMessageEntity stay unbound; a null name or content
            // becomes empty text, e.g. ": hi".
            val entity = sources[position].data as? ChatRoomMessageEntity<*> ?: return
            holder.itemView.findViewById<TextView>(R.id.tv_msg_content)?.text = "${entity.sendUser?.name ?: ""}: ${entity.content ?: ""}"
            holder.itemView.setOnClickListener { activity.showUserCard(entity) }
        }
    }

    companion object {
        private const val EXTRA_ROOM_INFO = "joinRoomInfo"
        private var floatRegistered = false

        fun start(context: Context?, bean: JoinRoomInfoBean?) {
            // A null context opens nothing.
            context ?: return
            val intent = Intent(context, ChatRoomActivity::class.java)
            intent.putExtra(EXTRA_ROOM_INFO, bean)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
