/*
 * Opens the avatar upload screen for a family head picture when DensityUtils.hasCamera reports a
 * camera, and otherwise only shows the camera-missing toast.
 */
package com.cybetra.yami.ui.family.activity

import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.activity.UpdateAvatarActivity
import com.cybetra.yami.ui.user.utils.UploadPictureType
import com.garrolia.pick.core.util.ToastHelper

internal class AvatarPickClickListener(private val activity: CreateFamilyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (DensityUtils.hasCamera(activity)) {
            UpdateAvatarActivity.start(activity, "上传家族头像", UploadPictureType.FAMILY_HEAD, 4096)
        } else {
            // No upload screen opens in this branch, so the head picture stays unchanged.
            ToastHelper.showToast(activity.getString(R.string.msg_camera_empty))
        }
    }
}
