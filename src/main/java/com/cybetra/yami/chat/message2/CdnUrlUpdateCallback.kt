/*
 * Logs whether a publisher CDN-URL update succeeded, judged by a zero errorCode.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.utils.LogUtils

import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback

class CdnUrlUpdateCallback(private val resultCode: Int) : IZegoPublisherUpdateCdnUrlCallback {

    override fun onPublisherUpdateCdnUrlResult(errorCode: Int) {
        if (errorCode == 0) {
            LogUtils.info("停止转推成功")
        } else {
            // A non-zero resultCode is appended after a colon, so errorCode 5 and resultCode 3 log
            // ":5:3".
            val suffix = if (resultCode != 0) ":$resultCode" else ""
            LogUtils.info("停止转推失败，可能由于网络原因停止转推请求发送失败:$errorCode$suffix")
        }
    }
}
