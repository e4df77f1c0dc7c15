/*
 * Handles the face-verification SDK result. Response code 1000 hands the certify id and extra info
 * to the presenter for submission, while code 2002, a null response or any other code shows a
 * toast and finishes the activity.
 */
package com.cybetra.yami.ui.home.activity

import com.aliyun.aliyunface.api.ZIMCallback
import com.aliyun.aliyunface.api.ZIMResponse
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.utils.LogUtils

class FaceVerifyCallback(private val certifyId: String, private val extraInfo: String?, private val activity: VerifyBridgeActivity) : ZIMCallback{
    override fun response(zimResponse: ZIMResponse?): Boolean {
        if (zimResponse != null && 1000 == zimResponse.code) {
            // A null extraInfo is sent as an empty string.
            activity.presenter?.submitRealPersonVerify(certifyId, extraInfo ?: "")
        } else if (zimResponse !=null && 2002 == zimResponse.code) {
            ToastUtils.showToast("网络错误")
            LogUtils.d("fu_fu", "可能启动了网络代理")
            activity.finish()
        } else {
            ToastUtils.showToast("认证失败,请稍后重试")
            activity.finish()
        }
        // Returns true for every response, including failures.
        return true
    }

}
