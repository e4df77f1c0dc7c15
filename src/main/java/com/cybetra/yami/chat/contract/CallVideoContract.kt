package com.cybetra.yami.chat.contract

import android.view.TextureView
import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import im.zego.effects.ZegoEffects
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState

/**
 * Contract between the call screen and VideoCallPresenter. Timers and HTTP callbacks drive the
 * presenter through these methods.
 */
interface CallVideoContract {

    interface View : BaseView {
        fun setVideoVisible(layout: Int, visible: Boolean)
        fun resetCallState()
        fun showGiftAnimation(gift: GiftAnimationBean?)
        fun setEffectsEngine(engine: ZegoEffects?)
        fun setPreviewEngine(engine: ZegoExpressEngine?, enabled: Boolean)
        fun onRemoteDeviceState(state: ZegoRemoteDeviceState?)
        fun onStreamAdded(streamId: String?, engine: ZegoExpressEngine?, isMySelf: Boolean)
        fun setCallTime(seconds: Int)
        fun showMessage(message: String)
    }

    interface Presenter {
        fun checkBalance()
        fun sendCallRequest(elapsedSeconds: Int, callBean: MakePhoneCallBean?)
        fun onHangUpRequest()
        fun stopPreview()
        fun joinRoom(token: String?)
        fun startCountdown()
        fun notifyRemoteState(state: Int)
        fun onCallStatus(status: Int)
        fun handleCallInvite(callBean: MakePhoneCallBean?)
        fun setLocalView(localView: TextureView?)
        fun initialize()
        /**
         * CallTimeoutTimer calls this with add false and the order number when a voice call times
         * out before any second has elapsed.
         */
        fun onRemoteStream(streamId: String?, add: Boolean)
        fun cancelCallRequest(elapsedSeconds: Int, callBean: MakePhoneCallBean?)
    }
}
