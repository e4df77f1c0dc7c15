/*
 * Shares type 1 content to QQ: it copies the text, with link tags removed, to the clipboard and
 * then opens QQ so the user can paste it.
 */
package com.cyveno.littlesweet.share.platform

import android.app.Activity

import com.cyveno.littlesweet.share.ShareHelper
import com.cyveno.littlesweet.share.ShareInfo

object QqShare {
    fun share(mActivity: Activity, mShareInfo: ShareInfo) {
        if (mShareInfo.type != 1) {
            return
        }

        ShareHelper.copyToClipboard(mActivity, ShareHelper.stripLinkTag(mShareInfo.content))
        // If QQ has no launch intent or the launch fails, the exception is only printed; the
        // clipboard copy stays.
        try {
            mActivity.startActivity(mActivity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
