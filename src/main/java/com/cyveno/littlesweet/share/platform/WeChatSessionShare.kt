/*
 * Sends type 1 content as a WeChat text message to a chat session and ignores other types. The
 * description comes from ShareInfo. The request goes through the shared wxApi, so nothing is sent
 * until ShareHelper.initSdk has run.
 */
package com.cyveno.littlesweet.share.platform

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

import com.cyveno.littlesweet.share.ShareHelper
import com.cyveno.littlesweet.share.ShareInfo

object WeChatSessionShare {
    fun share(mShareInfo: ShareInfo) {
        if (mShareInfo.type != 1) {
            return
        }

        val textObj = WXTextObject()
        // The first <a>…</a> span in the content is replaced by a link whose text is downAppUrl.
        textObj.text = ShareHelper.linkify(mShareInfo.content, mShareInfo.downAppUrl)
        val msg = WXMediaMessage()
        msg.mediaObject = textObj

        msg.description = mShareInfo.description

        val req = SendMessageToWX.Req()
        req.transaction = "text"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        ShareHelper.wxApi?.sendReq(req)
    }
}
