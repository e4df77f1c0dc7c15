/*
 * Share entry for Kuaishou; its share method does nothing.
 */
package com.cyveno.littlesweet.share.platform

import android.app.Activity

import com.cyveno.littlesweet.share.ShareInfo

object KuaishouShare {
    fun share(mActivity: Activity, mShareInfo: ShareInfo) {
    }
}
