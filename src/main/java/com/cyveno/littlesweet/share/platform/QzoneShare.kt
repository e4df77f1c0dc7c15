/*
 * Publishes type 1 content to Qzone as a summary with link tags removed, using the shared Tencent
 * handle. Other types send nothing, and so does a null handle before initSdk.
 */
package com.cyveno.littlesweet.share.platform

import android.app.Activity
import android.os.Bundle

import com.cyveno.littlesweet.share.ShareHelper
import com.cyveno.littlesweet.share.ShareInfo

object QzoneShare {
    fun share(mActivity: Activity, mShareInfo: ShareInfo) {
        if (mShareInfo.type != 1) {
            return
        }

        val params = Bundle()
        params.putInt("req_type", 3)
        params.putString(
            "summary",
            ShareHelper.stripLinkTag(mShareInfo.content)
        )
        // The listener drops every result, so a failure is not reported.
        ShareHelper.tencent?.publishToQzone(mActivity, params, QzoneNoopListener())
    }
}
