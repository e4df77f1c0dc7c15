/*
 * Click handler for adding a picture: if DensityUtils reports a usable camera, it starts
 * UpdateAvatarActivity with the UPDATEPICTURE type and 4096; otherwise it only shows the
 * msg_camera_empty string as a toast.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.utils.UploadPictureType

class AvatarCameraClickListener(private val activity: EditUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (DensityUtils.isCameraAvailable(activity)) {
            UpdateAvatarActivity.start(activity, "上传形象照", UploadPictureType.UPDATEPICTURE, 4096)
        } else {
            ToastUtils.show(activity.getString(R.string.msg_camera_empty))
        }
    }
}
