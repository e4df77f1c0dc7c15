package com.cyveno.littlesweet.share.platform

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

import com.cyveno.littlesweet.share.ShareHelper
import com.cyveno.littlesweet.share.ShareInfo

object WeChatTimelineShare {
    fun share(mShareInfo: ShareInfo) {
        if (mShareInfo.type != 1) {
            return
        }

        val textObj = WXTextObject()
        // The timeline post gets the content with its link tags removed, so it has no URL. The
        // session share puts the download URL in instead.
        textObj.text = ShareHelper.stripLinkTag(mShareInfo.content)
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = mShareInfo.description
        val req = SendMessageToWX.Req()
        req.transaction = "text"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        // Does nothing if initSdk has not run, because wxApi is still null.
        ShareHelper.wxApi?.sendReq(req)
    }
}
