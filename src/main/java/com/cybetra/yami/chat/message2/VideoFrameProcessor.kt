/*
 * Sits in the Zego custom video processing path. Each captured texture is run through the beauty
 * effects instance as RGBA32, and the resulting texture id goes back to the engine with the
 * original size and timestamp. When processing starts the view sets up the effects environment,
 * and when it stops the environment is torn down.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.utils.LogUtils
import im.zego.effects.entity.ZegoEffectsVideoFrameParam
import im.zego.effects.enums.ZegoEffectsVideoFrameFormat
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel

class VideoFrameProcessor(private val helper: VideoCallPresenter) : IZegoCustomVideoProcessHandler() {
    override fun onCapturedUnprocessedTextureData(
        bufferId: Int,
        width: Int,
        height: Int,
        referenceTimeMillisecond: Long,
        channel: ZegoPublishChannel?
    ) {
        val videoParam = ZegoEffectsVideoFrameParam()
        // Only format, width and height are described; the capture timestamp is passed straight
        // through to the engine.
        videoParam.setFormat(ZegoEffectsVideoFrameFormat.RGBA32)
        videoParam.setWidth(width)
        videoParam.setHeight(height)
        // Falls back to the captured, unprocessed texture when there is no effects instance.
        val processedTextureID: Int = helper.beautyEffects?.processTexture(bufferId, videoParam) ?: bufferId
        helper.engine?.sendCustomVideoProcessedTextureData(processedTextureID, width, height, referenceTimeMillisecond)
    }

    override fun onStart(channel: ZegoPublishChannel?) {
        super.onStart(channel)
        // The view gets the effects instance, possibly null, at the start of each publishing
        // session.
        helper.view?.initEnv(helper.beautyEffects)
    }

    override fun onStop(channel: ZegoPublishChannel?) {
        super.onStop(channel)

        // Errors from uninitEnv are logged and swallowed, so stopping the channel continues.
        try {
            helper.beautyEffects?.uninitEnv()
        } catch (e: Exception) {
            LogUtils.log(e.message)
        }
    }

}
