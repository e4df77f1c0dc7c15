/*
 * Defines what a video call screen and its presenter say to each other. The presenter drives
 * balance checks, call requests and cancellation, room joining, the countdown and remote stream
 * changes. It reports back through View methods that reset layouts, flag a low coin balance, play
 * gift animations, start the Zego preview or remote playback and update the timer text.
 */
package com.cybetra.yami.chat.contract

import android.view.TextureView
import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import im.zego.effects.ZegoEffects
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState

interface CallVideoContract {

    /**
     * Engine and effects arguments are nullable, so a View receives a possibly missing Zego
     * instance rather than a guaranteed one.
     */
    interface View : BaseView {
        fun resetView(layout: Int, visible: Boolean)
        fun setNotEnoughCoin()
        fun giftAnimate(gift: GiftAnimationBean?)
        fun initEnv(engine: ZegoEffects?)
        fun startPreview(engine: ZegoExpressEngine?, enabled: Boolean)
        fun onRemoteCameraStateUpdate(state: ZegoRemoteDeviceState?)
        fun startPlayingStream(streamId: String?, engine: ZegoExpressEngine?, isMySelf: Boolean)
        fun setCallType(seconds: Int)
        fun setTime(message: String)
    }

    interface Presenter {
        fun checkBalance()
        fun sendCallRequest(elapsedSeconds: Int, callBean: MakePhoneCallBean?)
        fun endCall()
        fun stopPreview()
        fun joinRoom(token: String?)
        fun startCountdown()
        fun notifyRemoteState(state: Int)
        fun onCallStatus(status: Int)
        fun handleCallInvite(callBean: MakePhoneCallBean?)
        fun setLocalView(localView: TextureView?)
        fun initialize()
        fun onRemoteStream(streamId: String?, add: Boolean)
        fun cancelCallRequest(elapsedSeconds: Int, callBean: MakePhoneCallBean?)
    }
}
