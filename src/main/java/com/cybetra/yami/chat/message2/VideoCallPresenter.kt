/*
 * Runs one video call between the current user and one other party, using the Zego engine for
 * video and the IM client for side messages. sendCallRequest stores the call bean, room id, type
 * and other party. initEngine, which needs that room id, builds the engine and beauty effects and
 * starts the preview, and for type 0 also joins the room and publishes. stopPreview later starts
 * the timer and plays the remote stream. Pushes arriving on the event bus, gift messages and HTTP
 * callbacks change or end the call. attachView registers for events and onDestroy unregisters and
 * clears timers and the waiting flag.
 */
package com.cybetra.yami.chat.message2

import android.Manifest
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.TextureView
import androidx.fragment.app.FragmentTransaction
import com.cyveno.littlesweet.R as LittleSweetR
import com.tbruyelle.rxpermissions2.RxPermissions
import com.quatatec.lib_component_common.util.MmkvStore
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.appconfig.AppConfigHolder
import com.cybetra.yami.beauty.BeautyEffectsConfigurator
import com.cybetra.yami.chat.contract.CallVideoContract
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.DateUtils
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.msg.bean.ConversationMessage
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftFragment
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit
import com.garrolia.pick.im.model.privatechat.CallChoiceEntity
import com.garrolia.pick.im.model.privatechat.CallOrderEntity
import com.garrolia.pick.im.model.privatechat.GoldNotEnoughEntity
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity
import im.zego.effects.ZegoEffects
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoLanguage
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoUser
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import okhttp3.RequestBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class VideoCallPresenter : BasePresenter<CallVideoContract.View>(), CallVideoContract.Presenter {

    /**
     * Filled in by cancelCallRequest and handed to the view by stopPreview.
     */
    private var playStreamId: String? = ""
    private var callState = 0
    private var publishStreamId: String? = ""
    /**
     * Created lazily in initEngine; while it is null, stopPreview and startPublishing return early
     * and the other calls on it do nothing.
     */
    var engine: ZegoExpressEngine? = null
    /**
     * Starts true and is flipped by notifyRemoteState; it is passed to the view and gates camera
     * switching in setLocalView.
     */
    private var isCameraOpen = true
    private var countDownTimer: CountDownTimer? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * timeTask runs on that thread.
     */
    val mTimerHandler = Handler()
    /**
     * The other party's id, derived in sendCallRequest. Incoming IM messages are matched against
     * it, and an empty value suppresses disconnect messages.
     */
    private var targetUserId: String? = ""
    var callBean: MakePhoneCallBean? = null
    var beautyEffects: ZegoEffects? = null
    private var isFront = true
    /**
     * Milliseconds counted by timeTask; also sent as the duration in disconnect messages.
     */
    var callConnectTime: Long = 0
    var callingPage = "call_video_pager"
    var roomId: String? = ""
    /**
     * Set to 0 or 1 by sendCallRequest or onCallStatus; stopPreview adds 2 to it, so 0 becomes 2.
     */
    var callType = 0
    private var isCallTiming = false

    /**
     * Shows the time and then advances the counter, so the counter stays a second ahead of the
     * display. Run 1 shows 0 s and sets 1000, run 2 shows 1 s and sets 2000, and so on each
     * second.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            mView?.setTime(DateUtils.formatTime(callConnectTime / 1000))
            callConnectTime += 1000
            mTimerHandler.postDelayed(this, 1000)
        }
    }

    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_STATUS")
    fun pushNotifyVideo(callChoiceEntity: CallChoiceEntity?) {
        if (callChoiceEntity == null) return
        // Pushes with a null or empty order number always pass. Others pass only if the number
        // equals callBean's, so with no callBean every numbered push is dropped.
        if (!callChoiceEntity.orderNumber.isNullOrEmpty() && callChoiceEntity.orderNumber.isNotEmpty() && callChoiceEntity.orderNumber != callBean?.orderNumber) return
        if (callChoiceEntity.matchOrderType == 2) {
            when (callChoiceEntity.status) {
                2 -> {
                    ToastUtils.showToast(mContext?.getString(R.string.call_video_other_cancel))
                    mActivity?.finish()
                    setCallWaiting(false)
                }
                1 -> {
                    // Reject sends the disconnect message before closing the screen.
                    sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_REJECT.value)
                    ToastUtils.showToast(mContext?.getString(R.string.call_video_other_reject))
                    mActivity?.finish()
                    setCallWaiting(false)
                }
                0 -> {
                    val makePhoneCallBean = MakePhoneCallBean()
                    // Rebuilds callBean with ids from the push, using 0 when an id is missing, and
                    // keeps the presenter's own roomId.
                    makePhoneCallBean.initiativeId = callChoiceEntity.initiativeId?.toLong() ?: 0
                    makePhoneCallBean.receiverId = callChoiceEntity.receiverId?.toLong() ?: 0
                    makePhoneCallBean.roomId = roomId
                    makePhoneCallBean.orderNumber = callChoiceEntity.orderNumber ?: ""
                    callBean = makePhoneCallBean
                    // Acceptance moves from the waiting state to the connected state: the timer
                    // starts and the remote stream plays.
                    stopPreview()
                    setCallWaiting(false)
                }
            }
        }
    }

    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_GOLD_NOT_ENOUGH")
    fun notEnoughCoin(entity: GoldNotEnoughEntity?) {
        // The entity is not read; the view alone decides how to react.
        mView?.setNotEnoughCoin()
    }

    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO")
    fun pushNotifyVideoMoneyStatus(entity: CallOrderEntity?) {
        // Only source 2 sends a disconnect message. Every push here, even a null one, leaves the
        // room and finishes the activity.
        if (entity != null && entity.source == 2) {
            sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_NETWORK_ERROR.value)
        }
        if ((roomId?.length ?: 0) > 0) {
            engine?.logoutRoom(roomId)
        }
        mActivity?.finish()
    }

    /**
     * Joins the room and publishes. Stream ids take the form "room-user": with room r1,
     * initiativeId 5 and receiverId 9, type 0 publishes r1-5 and plays r1-9, and type 1 swaps
     * them. Any other type leaves both ids as they were but still publishes.
     */
    override fun cancelCallRequest(callType: Int, makeVideoCallBean: MakePhoneCallBean?) {
        val user = ZegoUser(UserSession.getCustomerId(), UserSession.getNickName())
        val roomId = makeVideoCallBean?.roomId
        engine?.loginRoom(roomId, user, null)
        when (callType) {
            0 -> {
                publishStreamId = "$roomId-${makeVideoCallBean?.initiativeId}"
                playStreamId = "$roomId-${makeVideoCallBean?.receiverId}"
            }
            1 -> {
                publishStreamId = "$roomId-${makeVideoCallBean?.receiverId}"
                playStreamId = "$roomId-${makeVideoCallBean?.initiativeId}"
            }
        }

        startPublishing()
    }

    fun startCountDown(isPay: Boolean, milliseconds: Long) {
        // Keeps the reference so that stopPreview and onDestroy can cancel it.
        countDownTimer = CallTimeoutTimer(this, isPay, milliseconds, milliseconds, 1000L)
        countDownTimer?.start()
    }

    /**
     * 挂断电话
     */
    fun sendHangup(callerId: String?, orderNumber: String?, hangupType: Int, display: Boolean) {
        val hashMap = HashMap<String, String>()
        hashMap["orderNumber"] = orderNumber ?: ""
        hashMap["hangupId"] = callerId ?: ""
        // The server value is the local type plus one: hangupType 0 is sent as "1". HangUpCallback
        // receives the unshifted type.
        hashMap["hangupType"] = (hangupType + 1).toString()
        val body = ApiClient.createStringJsonBody(hashMap)
        LogUtils.logDebugTagged("fu_fu", hashMap.toString())
        subscribe<Any>(ApiClient.getFeedApi().hangupCall(body), HangUpCallback(this, hangupType, display))
    }

    override fun attachView(view: CallVideoContract.View?) {
        super.attachView(view)
        // Needed for the @Subscriber methods to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun initialize() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (mActivity != null && mActivity?.fragmentManager != null) {
            // Asks for camera and microphone together; the result goes to OrderStatusConsumer.
            RxPermissions(mActivity).request(*permissions).subscribe(OrderStatusConsumer<Any>(this))
        }
    }

    fun checkDialogIsShow(message: String?) {
        // No dialog is shown once the activity is finishing or destroyed, since a window can no
        // longer be attached to it.
        if (mActivity?.isFinishing == false && mActivity?.isDestroyed == false) {
            DialogUtils.alertMsgBtnOneDialog(
                mContext,
                "提示", message ?: "", mContext.getString(R.string.i_known), null
            )
        }
    }

    fun initEngine() {
        // Needs the roomId stored by sendCallRequest. Without it, not even the countdown starts.
        if (roomId.isNullOrEmpty()) return
        startCountDown(false, 60000)

        //创建引擎
        if (null == engine) {
            engine = ZegoExpressEngine.createEngine(
                0L,                                 //zego分配的id
                "YOUR_ZEGO_APP_SIGN", false, ZegoScenario.GENERAL, mActivity!!.application, null   //zego分配的签名
            )
        }

        //开启调试日志，开发时设置为VERBOSE
        //获取zego输出的log
        engine?.setDebugVerbose(true, ZegoLanguage.CHINESE)

        // Uses the configured beauty license when it is non-blank and the built-in string
        // otherwise.
        if (AppConfigHolder.getAppConfig().beautyLicense != null && AppConfigHolder.getAppConfig().beautyLicense.trim().isNotEmpty()) {
            beautyEffects = ZegoEffects.create(
                AppConfigHolder.getAppConfig().beautyLicense,
                mContext
            )
        } else {
            beautyEffects = ZegoEffects.create(
                "YOUR_ZEGO_EFFECTS_LICENSE",
                mContext
            )
        }
        // GL 2D texture processing on the main channel is turned on before preview or publishing
        // starts.
        engine?.enableCustomVideoProcessing(
            true,
            ZegoCustomVideoProcessConfig().also {
                it.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
            },
            ZegoPublishChannel.MAIN
        )
        setupVideoProcessing()

        //配置事件处理程序以接收相关回调
        engine?.setEventHandler(ZegoRoomEventHandler(this))

        // Only type 0 joins and publishes here; other types do so elsewhere.
        if (callType == 0) {
            cancelCallRequest(callType, callBean)
        }
        mView?.startPreview(engine, isCameraOpen)
    }

    fun handleOtherOffline() {
        ToastUtils.showToast(mContext?.getString(R.string.other_party_offline))
        // Opens the result screen for the user found by targetUserId, then closes this one.
        com.cybetra.yami.ui.msg.activity.CallVideoResultActivity.start(mActivity, RongImHelper.findUserEntity(targetUserId))
        mActivity?.finish()
    }

    private fun setupVideoProcessing() {
        // Defaults are applied to the effects before the frame processor that uses them is
        // attached to the engine.
        BeautyEffectsConfigurator.applyDefaults(beautyEffects)

        engine?.setCustomVideoProcessHandler(
            VideoFrameProcessor(
                this
            )
        )
        val eventHandler = EffectsEventHandler()
        beautyEffects?.setEventHandler(eventHandler)
    }

    // Starts the call timer when idle, stops it when running
    private fun toggleCallTimer() {
        // Each call flips the state: the first call starts the ticking and the second removes it.
        if (!isCallTiming) {
            mTimerHandler.post(timeTask)
        } else {
            mTimerHandler.removeCallbacks(timeTask)
        }
        isCallTiming = !isCallTiming
    }

    private fun dismissCallKit() {
        MediaCallKit.updateAlerts(mContext, false)
    }

    override fun onCallStatus(callStatus: Int) {
        callType = callStatus
    }

    override fun stopPreview() {
        // Without an engine nothing changes: the timer stays off and the countdown keeps running.
        engine ?: return
        // A second stopPreview would stop the timer, because this call toggles it.
        toggleCallTimer()
        dismissCallKit()
        countDownTimer?.cancel()
        mView?.startPlayingStream(playStreamId, engine, isCameraOpen)
        // Each call adds 2 again: 1 becomes 3, then 5.
        callType += 2
        mView?.setCallType(callType)
    }

    override fun notifyRemoteState(status: Int) {
        // The status is only passed to the view; the local camera is toggled either way.
        isCameraOpen = !isCameraOpen
        engine?.enableCamera(isCameraOpen)
        mView?.resetView(status, isCameraOpen)
    }

    override fun onRemoteStream(orderNumber: String?, isPay: Boolean) {
        val hashMap = HashMap<String, String>()
        hashMap["orderNumber"] = orderNumber ?: ""
        val body = ApiClient.createStringJsonBody(hashMap)
        LogUtils.logDebug(hashMap.toString())
        // OrderStatusCallback handles the result together with isPay.
        subscribe<Any>(ApiClient.getFeedApi().checkCallOrder(body), OrderStatusCallback(this, isPay))
    }

    override fun endCall() {
        // The room is left only if roomId is non-empty; the activity closes in both cases.
        if ((roomId?.length ?: 0) > 0) {
            engine?.logoutRoom(roomId)
        }
        mActivity?.finish()
    }

    override fun setLocalView(view: TextureView?) {
        // Switching happens only while the camera is on. isFront starts true, so the first call
        // switches to the rear camera.
        if (isCameraOpen) {
            isFront = !isFront
            engine?.useFrontCamera(isFront)
        }
    }

    fun sendDisconnectMessage(reason: Int) {
        // With no known other party, no message is sent.
        if (0 >= (targetUserId?.length ?: 0)) return

        val textTab = MsgVideoCallEntity(reason, 1, callConnectTime)

        RongImHelper.sendCustomMessage(
            Conversation.ConversationType.PRIVATE,
            targetUserId, null, textTab, ImSendAttachCallback()
        )
    }

    override fun startCountdown() {
        try {
            // Any existing gift fragment is removed in its own transaction before the new one is
            // added.
            checkBalance()
            var ft: FragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction() ?: return

            var fragment = ChatGiftFragment()

            ft.replace(LittleSweetR.id.fl_gift, fragment)
            ft.commit()
        } catch (e: Exception) {
            // A failing transaction is only logged, so the gift panel may not appear.
            LogUtils.logError(e.message)
        }
    }

    override fun checkBalance() {
        try {
            var ft: FragmentTransaction = mActivity?.supportFragmentManager?.beginTransaction() ?: return

            var fragment = mActivity?.supportFragmentManager?.findFragmentById(LittleSweetR.id.fl_gift)

            if (fragment != null) {
                ft.remove(fragment)
            }
            // The commit runs even when there was nothing to remove.
            ft.commit()
        } catch (e: Exception) {
            LogUtils.logError(e.message)
        }
    }

    override fun joinRoom(orderNumber: String?) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["orderNumber"] = orderNumber ?: ""
        val body: RequestBody = ApiClient.createStringJsonBody(hashMap)
        // OrderDetailCallback handles the reply.
        subscribe(ApiClient.getFeedApi().getOrderDetail(body), OrderDetailCallback(this))
    }

    override fun sendCallRequest(
        type: Int,
        makeVideoCallBean: MakePhoneCallBean?
    ) {
        // A null bean leaves the earlier call state in place.
        if (makeVideoCallBean == null) return
        callType = type
        callBean = makeVideoCallBean
        targetUserId =
            if (callBean?.initiativeId.toString() == UserSession.getCustomerId()) callBean?.receiverId.toString() else callBean?.initiativeId.toString()
        // initEngine depends on this value.
        roomId = makeVideoCallBean.roomId
    }

    override fun handleCallInvite(makePhoneCallBean: MakePhoneCallBean?) {
        val hashMap = HashMap<String, String>()
        hashMap["orderNumber"] = makePhoneCallBean?.orderNumber ?: ""
        // Formatted as "orderNumber-receiverId", so order A1 with receiver 9 gives "A1-9".
        hashMap["sessionId"] = "${makePhoneCallBean?.orderNumber}-${makePhoneCallBean?.receiverId}"
        hashMap["callId"] = makePhoneCallBean?.roomId ?: ""
        LogUtils.logDebug(hashMap.toString())
        val body = ApiClient.createStringJsonBody(hashMap)
        subscribe<Any>(ApiClient.getFeedApi().requestCallSession(body), CallRequestCallback(this, makePhoneCallBean))
    }

    fun setCallWaiting(waiting: Boolean) {
        // Kept in MMKV so that it outlives this presenter. onDestroy and push statuses 0, 1 and 2
        // reset it to false.
        MmkvStore.putBoolean("CALL_VIDEO_WAITING", waiting)
    }

    @Subscriber(tag = "im_receive_message")
    fun receiveContentMessage(message: Message) {
        // Only messages from the current other party that carry a gift are animated and marked
        // read.
        if (TextUtils.equals(targetUserId, message.targetId)) {
            val conversationMessage = ConversationMessage(message)
            val messageContent: Any? = conversationMessage.entity?.msgContent
            if (messageContent != null && messageContent is MsgGiftEntity) {
                val giftAnimationBean = GiftAnimationBean()
                giftAnimationBean.type = conversationMessage.itemType
                // Prefers the animation URL and falls back to present_img when it is null or
                // empty.
                if (messageContent.getAnimateUrl() != null && messageContent.getAnimateUrl().isNotEmpty()) giftAnimationBean.url = messageContent.getAnimateUrl() else giftAnimationBean.url = messageContent.present_img
                mView?.giftAnimate(giftAnimationBean)
                // The sender id serves as the conversation id.
                markMessageRead(conversationMessage.entity.senderId, message, message.sentTime, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callState = 0
        countDownTimer?.cancel()
        setCallWaiting(false)
        // Passing null removes all pending callbacks, timeTask included.
        mTimerHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        dismissCallKit()
    }

    private fun markMessageRead(
        sessionId: String?,
        message: Message?,
        itemTime: Long, callback: RongIMClient.ResultCallback<Boolean>?
    ) {
        // Clears the unread count, sends a read receipt up to itemTime, then marks the local
        // message as read.
        RongImHelper.clearUnreadCount(Conversation.ConversationType.PRIVATE, sessionId, callback)
        RongImHelper.sendReadReceipt(Conversation.ConversationType.PRIVATE, sessionId, itemTime)
        if (message != null) {
            message.receivedStatus.setRead()
            RongImHelper.setMessageReceivedStatus(message, message.receivedStatus, null)
        }
    }

    /**
     * 展示礼物动画
     */
    fun showGiftAnimation(msgGiftEntity: MsgGiftEntity?) {
        msgGiftEntity ?: return
        val giftAnimationBean = GiftAnimationBean()
        // A fixed type, unlike the message's itemType used in receiveContentMessage.
        giftAnimationBean.type = 4640
        if (msgGiftEntity.getAnimateUrl() != null && msgGiftEntity.getAnimateUrl().isNotEmpty()) giftAnimationBean.url = msgGiftEntity.getAnimateUrl() else giftAnimationBean.url = msgGiftEntity.present_img
        mView?.giftAnimate(giftAnimationBean)
        // The recipient comes from callBean rather than targetUserId; with no callBean, id is null
        // and no message is sent.
        val id = if (callBean?.initiativeId?.toString() == UserSession.getCustomerId()) callBean?.receiverId else callBean?.initiativeId
        id?.let {
            RongImHelper.sendGiftMessage(
                Conversation.ConversationType.PRIVATE, it.toString(), msgGiftEntity, null, ImSendSuccessCallback()
            )
        }
    }

    @Subscriber(tag = "SHOW_SEND_GIFT_DIALOG_IN_CHAT_4")
    fun showSendGiftDialog(entity: MsgGiftEntity?) {
        if (entity != null) sendGiftRequest(entity)
    }

    private fun sendGiftRequest(giftEntity: MsgGiftEntity) {
        val hashMap = HashMap<String, String>()
        hashMap["giftBaseId"] = giftEntity.getGiftBaseId().toString()
        hashMap["giftNum"] = giftEntity.getBuy_count().toString()
        // When targetUserId is null an empty string is sent.
        hashMap["receiveCustomerId"] = targetUserId ?: ""
        hashMap["hitFlag"] = giftEntity.getHitFlag().toString()
        hashMap["hitIndex"] = "1"
        hashMap["scene"] = "5"
        val body: RequestBody = ApiClient.createStringJsonBody(hashMap)
        LogUtils.logDebugTagged("fu_fu", hashMap.toString())
        // SendGiftCallback receives the entity for use after the server replies.
        subscribe(ApiClient.getChatApi().sendGift(body), SendGiftCallback(this, giftEntity))
    }

    fun startPublishing() {
        // Without an engine nothing is published, even if publishStreamId is set.
        engine ?: return
        engine?.startPublishingStream(publishStreamId)
    }

}
