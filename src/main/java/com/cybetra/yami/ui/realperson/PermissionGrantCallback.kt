/*
 * Handles the result of the camera permission request made by RealPersonAuthClickListener. On
 * grant it records a click, installs ZIMFacade, then reads its meta info and the local IP, keeps
 * the IP on the dialog for showVerifyFace, and submits both through the presenter. On denial it
 * acts only if the camera permission is still missing.
 */
package com.cybetra.yami.ui.realperson

import com.aliyun.aliyunface.api.ZIMFacade
import com.blankj.utilcode.util.PermissionUtils
import com.libalum.util.PermissionCheckUtils
import com.quatatec.lib_component_common.util.EventBusUtils
import com.cybetra.yami.common.utils.DeviceUtils

/**
 * 权限授予回调类
 * 处理相机权限申请结果的回调逻辑
 */
class PermissionGrantCallback(private val clickListener: RealPersonAuthClickListener) : PermissionUtils.SimpleCallback {

    /**
     * 权限授予成功时的回调函数
     */
    override fun onGranted() {
        // 记录真人认证按钮点击埋点
        clickListener.dialog.trackClick("true_person_auth_button_click", "真人认证按钮点击")
        // 获取阿里云人脸识别元信息
        ZIMFacade.install(clickListener.dialog.dialogContext)

        // Install runs before the meta info is read; a null meta info or IP is submitted as an
        // empty string.
        var metaInfo = ZIMFacade.getMetaInfos(clickListener.dialog.dialogContext)
        //获取ip
        clickListener.dialog.ipAddress = DeviceUtils.getLocalIp(clickListener.dialog.dialogContext)

        // 提交认证数据
        clickListener.dialog.dialogPresenter?.submitVerifyFace(metaInfo ?: "", clickListener.dialog.ipAddress ?: "")
    }

    /**
     * 权限被拒绝时的回调函数
     */
    override fun onDenied() {
        if (!PermissionCheckUtils.hasPermissions(clickListener.dialog.dialogContext, arrayOf("android.permission.CAMERA"))){
            //相机权限禁用，提示开启
            EventBusUtils.sendMessageWithObject(3,"请允许相机权限")
        }
    }
}
