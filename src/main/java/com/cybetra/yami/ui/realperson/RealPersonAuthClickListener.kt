/*
 * Starts face verification from the dialog's certification button. With a network connection it
 * requests the camera permission and hands the result to PermissionGrantCallback, which reads the
 * dialog field exposed here as internal; without one it only shows a toast.
 */
package com.cybetra.yami.ui.realperson

import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.quatatec.lib_component_common.util.ConnectivityUtils

/**
 * 真人认证按钮点击监听器
 * 处理真人认证按钮点击事件逻辑
 */
class RealPersonAuthClickListener(
    internal val dialog: RealPersonCertificationDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 检查网络连接状态
        var isConnected = ConnectivityUtils.isNetworkConnected(dialog.dialogContext)
        if (isConnected) {
            // 使用 PermissionUtils 申请相机权限
            PermissionUtils
                    .permission("CAMERA")
                    .callback(PermissionGrantCallback(this))
                    .request()
        } else {
            // 提示用户连接网络
            ToastUtils.showToast("请连接网络")
        }
    }
}
