/*
 * Runs the screen for a one-to-one voice call, using a CallAudioConfigBean passed in as arguments.
 * onReceiveArguments loads the config and closes the screen early if it is missing, or if an
 * incoming call has no live session. onInitializeView then builds the AudioUI and fills in the
 * peer's profile from the cache or the network. It then either accepts the call after a delay or
 * runs setUp, which registers the call listeners and prepares the proximity detector and wake
 * lock; the lifecycle callbacks later toggle or release these. AudioUI button clicks come back
 * here to accept, hang up, mute, switch the speaker or minimize, and event-bus pushes update the
 * coin warnings.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PermissionUtils
import com.garrolia.pick.im.model.privatechat.UserEntity
import com.garrolia.pick.im.model.push.GoldNotEnoughEntity
import com.garrolia.pick.im.model.push.InitiativeRechargeSuccessEntity
import com.garrolia.pick.im.model.push.SystemPushEntity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.http.HttpRequester
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.msg.plugins.media.AudioUI
import com.cybetra.yami.ui.msg.utils.CallManager
import com.cybetra.yami.ui.user.utils.CallbackUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.chat.ChatInfoHelper

import io.reactivex.functions.Consumer
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallSession

import androidx.core.util.ObjectsCompat

import org.json.JSONException
import org.json.JSONObject
import org.simple.eventbus.Subscriber

import java.lang.ref.WeakReference

class CallAudioActivity : BaseActivity<EmptyPresenter>(), OnMediaButtonClickListener,
    PickupDetector.PickupDetectListener {
    private var mPdetector: PickupDetector? = null
    private var mPowerManager: PowerManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var httpRequester: HttpRequester? = null
    private var audioUI: AudioUI? = null
    /**
     * Starts as a default bean and is replaced only when the bundle carries a "callAudioConfig"
     * parcelable, so a bundle without one keeps the defaults.
     */
    private var callAudioConfig: CallAudioConfigBean? = CallAudioConfigBean()

    /**
     * Created without an explicit Looper, so it posts to the thread that built the activity;
     * TimeCountListener uses it to finish the screen from a timeout callback.
     */
    private var handler = Handler()
    /**
     * Held as fields so onDestroy removes the same listener instances that setUp added.
     */
    private val callStateListener = CallStateListener(this)
    private val callTimeCountListener: CallbackUtils.CallbackLong = TimeCountListener(this)

    /**
     * Profile lookup used only when the cache has no entry. The requester is kept so onDestroy can
     * cancel a request still in flight, and QueryUserCallback delivers the result to audioUI.
     */
    private fun queryTargetUserInfo(targetId: String?) {
        targetId ?: return
        // 从网络获取用户信息
        httpRequester = HttpRequester().also {
            it.request(HttpManager.getInstance().getUserInfo(targetId), QueryUserCallback(targetId, this))
        }
    }

    override fun getLayoutId(): Int = R.layout.rc_voip_activity_single_call

    override fun initPresenter() {}
    override fun loadData() {}
    override fun onInitializeView() {
        super.onInitializeView()
        setTitleBarVisibility(View.GONE)
        // 静音的所有流声音
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", true)
        audioUI = AudioUI(this)
        audioUI?.let {
            it.setOnMediaButtonClickListener(this)
            if (callAudioConfig?.action == RongCallAction.ACTION_INCOMING_CALL) {
                // Incoming calls get the answer layout; the flag is true only when the config's
                // video field is 1.
                it.showIncoming(callAudioConfig?.video == 1)
            } else {
                it.showOutgoing()
            }
            val rootView = findViewById<View>(R.id.root) as ViewGroup
            // -1 for both sizes is MATCH_PARENT, so the call UI fills the root container.
            rootView.addView(it, FrameLayout.LayoutParams(-1, -1))
            val userEntity = ChatInfoHelper.getUserEntity(callAudioConfig?.targetName)
            if (userEntity == null) {
                queryTargetUserInfo(callAudioConfig?.targetName)
            } else {
                audioUI?.setUserEntity(userEntity)
            }
            audioUI?.setStates(callAudioConfig?.muted ?: false, callAudioConfig?.speakerOn ?: false)
            // A call already in progress, as when reopening from the floating window, goes
            // straight to the connected view and restores the coin warnings; the peer's shortage
            // is checked first, so the self warning appears only when the peer has enough.
            if (CallManager.getInstance().isCalling()) {
                audioUI?.showConnected()
                if (CallManager.getInstance().isTargetNotEnoughCoin()) audioUI?.setTargetNotEnoughcoinView(true) else if (CallManager.getInstance()
                        .isSelfNotEnoughCoin()
                ) audioUI?.setNotEnoughCoin()
            }
            // Receives true unless a config exists with mode 1.
            audioUI?.updateModeView(callAudioConfig == null || callAudioConfig?.mode != 1)
            audioUI?.bindCallInfo(callAudioConfig?.action, callAudioConfig)
        }
        CallNotificationHelper.dismissFloatBox()
        removeNotifications()
        // With enabled set, the call is accepted after 1000 ms posted on the view and setUp is
        // skipped, so in that path no state or time listeners, proximity detector or wake lock are
        // set up here.
        when (callAudioConfig != null && callAudioConfig?.enabled == true) {
            true -> audioUI?.postDelayed({ receiveCall(true) }, 1000)
            else -> setUp()
        }
    }

    /**
     * Clears this screen's own minimize notification (NOTIFY_REQUEST_CODE) as well as the CallKit
     * incoming, missed and ongoing call notifications.
     */
    private fun removeNotifications() {
        CallKitLauncher.cancelNotification(mContext, NOTIFY_REQUEST_CODE)
        CallKitHelper.updateIncomingNotification(false, application, null)
        CallKitHelper.updateMissedNotification(false, application, null)
        CallKitLauncher.cancelNotification(application, CallKitLauncher.CALL_NOTIFICATION_ID)
    }

    private fun setUp() {
        // An incoming call with mode 1 and amount 1 is accepted at once unless a call is already
        // running. An outgoing call needs RECORD_AUDIO, and a denial closes the screen. Any other
        // action only registers listeners.
        when (callAudioConfig?.action) {
            RongCallAction.ACTION_INCOMING_CALL -> if (callAudioConfig != null) {
                if (callAudioConfig?.mode == 1 && callAudioConfig?.amount == 1) {
                    if (!CallManager.getInstance().isCalling()) receiveCall(true)
                }
            }
            RongCallAction.ACTION_OUTGOING_CALL -> checkMediaCallPermission(
                OutgoingCallPermissionCallback(this)
            )
        }
        RongCallListenerManager.getInstance()?.setCallActivity(CallAudioActivity::class.java)
        RongCallListenerManager.getInstance()?.addListener(callStateListener)
        CallManager.getInstance().addCallTimeListener(callTimeCountListener)

        // 检测是否获取听筒声音
        mPdetector = PickupDetector(this)
        mPowerManager = getSystemService(POWER_SERVICE) as PowerManager
        mWakeLock =
            mPowerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "My:CallAudioActivity")
    }

    private fun stopRing() {
        CallKitHelper.setRinging(application, false)
    }

    /**
     * Closes the screen when there is no session or it is already finishing. Otherwise it marks
     * permissions as granted on the client and accepts through CallManager; a null targetId means
     * nothing is accepted. The automatic paths pass true, and the answer button passes false.
     */
    private fun receiveCall(recordAudio: Boolean) {
        val rongCallSession = RongCallClient.getInstance()?.callSession
        if (rongCallSession == null || isFinishing) {
            finish()
            return
        }
        RongCallClient.getInstance().onPermissionGranted()
        callAudioConfig?.targetId?.let { CallManager.getInstance().acceptCall(rongCallSession, it, recordAudio) }
    }

    override fun onDestroy() {
        EventBusPoster.post("ON_MUTE_STREAM_VOICE", false)
        RongCallListenerManager.getInstance().removeListener(callStateListener)
        CallManager.getInstance().removeCallTimeListener(callTimeCountListener)
        // Turning off reference counting before release makes one release drop the lock however
        // many acquires happened.
        mWakeLock?.let { if (it.isHeld) { it.setReferenceCounted(false); it.release() } }
        httpRequester?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPdetector?.unRegister()
        // Page-view analytics fire only for incoming calls with volume above 0. onPause sends the
        // peer's name as user_iden plus the source page, while onResume sends a plain view event.
        if (callAudioConfig?.volume!! > 0 && callAudioConfig?.action == RongCallAction.ACTION_INCOMING_CALL) {
            val obj = JSONObject()
            try {
                obj.put("user_iden", if (callAudioConfig == null) null else callAudioConfig?.targetName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            StatisticsUtils.trackViewWithParams(
                "invitees_receive_audio_call_page_view_page",
                "被邀请者收到语音呼叫页面浏览",
                mSourcePage ?: "",
                "invitees_receive_audio_call_page",
                obj
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The detector is registered only while resumed, so proximity changes are ignored once the
        // screen is paused.
        mPdetector?.register(this)
        if (callAudioConfig?.volume!! > 0 && callAudioConfig?.action == RongCallAction.ACTION_INCOMING_CALL) {
            StatisticsUtils.trackView(
                "invitees_receive_audio_call_page_view_page",
                "被邀请者收到语音呼叫页面浏览",
                "invitees_receive_audio_call_page"
            )
        }
    }

    override fun onPickupDetected(nearby: Boolean) {
        mWakeLock?.let {
            if (nearby && !it.isHeld) {
                // The 600000 ms timeout lets the lock expire on its own if no "far" reading ever
                // arrives.
                it.acquire(10 * 60 * 1000L /*10 minutes*/)
            }
            if (!nearby && it.isHeld) {
                // Release failures are swallowed so a sensor update can never crash the call
                // screen.
                try {
                    it.setReferenceCounted(false)
                    it.release()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A missing config closes the screen and stops ringing. An incoming call whose client or
     * session is already gone does the same, since there is nothing left to answer.
     */
    override fun onReceiveArguments(bundle: Bundle?) {
        bundle?.getParcelable<CallAudioConfigBean>("callAudioConfig")?.let { callAudioConfig = it }
        if (callAudioConfig == null) {
            removeNotifications()
            stopRing()
            finish()
            return
        }
        if (callAudioConfig?.action == RongCallAction.ACTION_INCOMING_CALL && (RongCallClient.getInstance() == null || RongCallClient.getInstance().callSession == null)) {
            removeNotifications()
            stopRing()
            finish()
        }
    }

    // 通话中屏蔽返回键
    override fun onBackPressed() {}
    override fun onMinimizeClick(view: View?) {
        if (FloatWindowHelper.hasPermission(this)) {
            // Builds an intent that reopens this screen with the current config, so the mute and
            // speaker state survive. Request code 1000 with FLAG_UPDATE_CURRENT reuses one
            // PendingIntent and refreshes its extras. The notification posted under
            // NOTIFY_REQUEST_CODE is cleared by removeNotifications when the screen returns.
            val intent = Intent("io.rong.intent.action.voip.SINGLEAUDIO")
            intent.setPackage(packageName)
            intent.putExtra("callAudioConfig", callAudioConfig)
            val pIntent = PendingIntent.getActivity(
                this, 1000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            CallNotificationHelper.showFloatBox(application, pIntent, null)
            CallKitLauncher.showNotification(
                this, getString(R.string.rc_call_on_going),
                getString(R.string.rc_audio_call_on_going), null, pIntent, NOTIFY_REQUEST_CODE
            )
            finish()
        } else {
            // Without overlay permission the screen stays open and only a message is posted.
            EventBusPoster.postMessage(3, "请打开悬浮窗权限")
        }
    }

    override fun onHangupBtnClick(view: View?) {
        val rongCallSession = RongCallClient.getInstance()?.callSession
        if (rongCallSession == null || isFinishing) {
            finish()
            return
        }
        callAudioConfig?.targetId?.let {
            // For a connected call the server-side end goes first, with the own id ("" if null)
            // and "1"; HangupCallback hangs up the session and closes the screen only when that
            // succeeds. Before connection, an outgoing call is cancelled and an incoming one
            // refused, then the session is hung up at once.
            if (CallManager.getInstance().isCalling())
                CallManager.getInstance()
                    .endCall(
                        it, rongCallSession.selfUserId
                            ?: "", "1", HangupCallback(
                            this,
                            rongCallSession
                        )
                    )
            else {
                if (RongCallAction.ACTION_OUTGOING_CALL == callAudioConfig?.action) CallManager.getInstance()
                    .cancelCall(it) else CallManager.getInstance().refuseCall(
                    it, rongCallSession.callId
                )
                RongCallClient.getInstance().hangUpCall(rongCallSession.callId)
            }
        }
        // Runs on every path that gets past the session check, including a null targetId.
        stopRing()
        //挂断埋点：
        if (callAudioConfig?.volume!! > 0 && callAudioConfig?.action == RongCallAction.ACTION_INCOMING_CALL) {
            val obj = JSONObject()
            try {
                obj.put("user_iden", if (callAudioConfig == null) null else callAudioConfig?.targetName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            StatisticsUtils.trackClick(
                "invitees_receive_audio_call_page_refuse_click", "被邀请者收到语音呼叫页面拒绝点击",
                "", "invitees_receive_audio_call_page", obj
            )
        }
    }

    override fun onMuteButtonClick(view: View?) {
        // The mute state lives in the config, so it travels with the minimize intent and comes
        // back through setStates; local audio is enabled exactly when not muted.
        callAudioConfig?.muted = !(callAudioConfig?.muted ?: false)
        view?.isSelected = callAudioConfig?.muted == true
        RongCallClient.getInstance()?.setEnableLocalAudio(callAudioConfig?.muted != true)
    }

    override fun onHandFreeButtonClick(view: View?) {
        // Mirrors mute: the toggled flag is stored in the config and pushed to the client's
        // speakerphone setting.
        callAudioConfig?.speakerOn = !(callAudioConfig?.speakerOn ?: false)
        view?.isSelected = callAudioConfig?.speakerOn ?: false
        RongCallClient.getInstance()?.setEnableSpeakerphone(callAudioConfig?.speakerOn ?: false)
    }

    override fun onReceiveBtnClick(view: View?) {
        // Accepting needs the microphone; receiveCall runs only if the permission result is true.
        checkMediaCallPermission(ReceiveCallback(this))
    }

    /**
     * Audio-only screen, so the video controls do nothing.
     */
    override fun onSwitchToAudioClick(view: View?) {}
    override fun onSwitchCameraClick(view: View?) {}

    private fun checkMediaCallPermission(callback: CallbackUtils.CallbackBoolean?) {
        val permissions = arrayOf("android.permission.RECORD_AUDIO")
        // If the permission is already granted, the callback fires synchronously with true.
        // Otherwise RxPermissions asks the user and RxPermissionConsumer delivers the answer
        // later. A null callback is tolerated on both paths.
        if (PermissionUtils.isGranted(*permissions)) {
            callback?.onCallback(true)
            return
        }
        RxPermissions(this).request(*permissions)
            .subscribe(RxPermissionConsumer(callback))
    }

    private inner class OutgoingCallPermissionCallback(activity: CallAudioActivity) :
        CallbackUtils.CallbackBoolean {
        /**
         * A weak reference keeps a pending permission result from holding a destroyed activity;
         * only a denial acts, by finishing.
         */
        private val mActivity: WeakReference<CallAudioActivity>
        override fun onCallback(result: Boolean) {
            if (!result) {
                mActivity.get()?.finish()
            }
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    private inner class CallStateListener(activity: CallAudioActivity) : RongCallStateListener {
        private val mActivity: WeakReference<CallAudioActivity>
        override fun onCallOutgoing() {
            // Each callback does nothing once the activity is collected or finishing, because
            // state events can arrive after the screen closes.
            val activity = mActivity.get()
            if (activity == null || activity.isFinishing) return
            activity.audioUI?.showCalling(if (activity.callAudioConfig == null) null else activity.callAudioConfig?.targetName)
        }

        override fun onCallConnected() {
            val activity = mActivity.get()
            if (activity == null || activity.isFinishing) return
            activity.audioUI?.showConnected()
        }

        override fun onCallDisconnected() {
            val activity = mActivity.get()
            if (activity == null || activity.isFinishing) return
            activity.audioUI?.showCallEnded()
        }

        //语音聊天不需要实现这两个方法
        override fun onRemoteUserJoined(userId: String?) {}
        override fun onRemoteUserLeft(userId: String?) {}

        init {
            mActivity = WeakReference(activity)
        }
    }

    private inner class HangupCallback(activity: CallAudioActivity, rongCallSession: RongCallSession) :
        CallbackUtils.CallbackBoolean {
        private val mActivity: WeakReference<CallAudioActivity>
        /**
         * The session captured at click time supplies the callId that is hung up after the server
         * confirms.
         */
        private val rongCallSession: RongCallSession
        override fun onCallback(result: Boolean) {
            if (result) {
                RongCallClient.getInstance().hangUpCall(rongCallSession.callId)
                mActivity.get()?.finish()
            }
        }

        init {
            mActivity = WeakReference(activity)
            this.rongCallSession = rongCallSession
        }
    }

    private inner class ReceiveCallback(activity: CallAudioActivity) : CallbackUtils.CallbackBoolean {
        private val mActivity: WeakReference<CallAudioActivity>
        override fun onCallback(result: Boolean) {
            if (result) {
                mActivity.get()?.receiveCall(false)
            }
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY")
    fun notEnoughCoin(entity: SystemPushEntity<Any?>) {
        when (val msgContent = entity.msgContent) {
            is GoldNotEnoughEntity -> when {
                ObjectsCompat.equals(msgContent.initiativeId, UserUtils.getUserId()) -> audioUI?.setNotEnoughCoin()
                else -> audioUI?.setTargetNotEnoughcoinView(true)
            }
            is InitiativeRechargeSuccessEntity -> audioUI?.setTargetNotEnoughcoinView(false)
        }
    }

    @Subscriber(tag = "EVENT_RECHARGE_SUCCESS")
    fun onRechargeSuccess(tag: String?) {
        // Delegates to audioUI whenever the recharge event arrives, whatever the tag value.
        audioUI?.onRecharged()
    }

    /**
     * A nested, non-inner class, so it reaches the activity only through the base class's ref;
     * both outcomes do nothing once that is cleared.
     */
    private class QueryUserCallback(targetId: String?, audioActivity: CallAudioActivity?) :
        IMHttpCallBackStringCallback(audioActivity) {
        private val targetId: String?
        public override fun success(data: String) {
            // The profile sits under the response's "data" object and is re-serialized, then
            // mapped to UserEntity with fastjson.
            val obj = JSONObject(data).getJSONObject("data").toString()
            val userEntity = JSON.parseObject(obj, UserEntity::class.java)
            (ref.get() as? CallAudioActivity)?.audioUI?.setUserEntity(userEntity)
        }

        override fun failure(code: Int, errorMsg: String) {
            // 获取userInfo失败
            val activity = ref.get() as? CallAudioActivity
            // A null entity is passed so the UI handles a failed lookup itself.
            activity?.audioUI?.setUserEntity(null)
        }

        init {
            this.targetId = targetId
        }
    }

    private inner class RxPermissionConsumer(callback: CallbackUtils.CallbackBoolean?) :
        Consumer<Boolean> {
        private val callback: CallbackUtils.CallbackBoolean?
        override fun accept(result: Boolean) {
            callback?.onCallback(result)
        }

        init {
            this.callback = callback
        }
    }

    private inner class TimeCountListener(activity: CallAudioActivity) : CallbackUtils.CallbackLong {
        private val mActivity: WeakReference<CallAudioActivity>
        override fun onTimeUpdate(time: Long) {
            // The elapsed time is narrowed to Int for the UI.
            mActivity.get()?.audioUI?.updateCallTime(time.toInt())
        }

        override fun onTimeOut(time: Long) {
            // Finishing is posted through the handler rather than done inline from the timeout
            // callback.
            handler.post(Runnable { mActivity.get()?.finish() })
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    companion object {
        /**
         * Shared by the minimize notification and its cancellation in removeNotifications.
         */
        const val NOTIFY_REQUEST_CODE = 3000
    }
}
