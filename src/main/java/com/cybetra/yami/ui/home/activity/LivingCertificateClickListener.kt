/*
 * Acts on LivingCertificationActivity's result when its button is clicked: result 1 starts an
 * avatar upload when the device has a camera, and any other result closes the page, first showing
 * the identity dialog when auto-skip is on.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.ui.user.activity.UpdateAvatarActivity
import com.cybetra.yami.ui.user.utils.UploadPictureType

internal class LivingCertificateClickListener(private val activity: LivingCertificationActivity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        when (activity.result) {
            // Without a camera only a toast appears and the page stays open.
            1 -> if (DensityUtils.hasCamera(activity.mContext)) {
                UpdateAvatarActivity.start(activity, "请上传本人高清正面照片", UploadPictureType.UPDATEAVATAR, 4096, true)
            } else {
                ToastUtils.show(activity.getString(R.string.msg_camera_empty))
            }
            else -> {
                // The identity dialog needs autoSkip exactly true and a non-null perfectInfo; a
                // null identity falls back to 0.
                if (activity.autoSkip==true && activity.perfectInfo!=null) DialogUtils.showIdentity(activity.mContext, activity.perfectInfo?.identity?:0)
                activity.finish()
            }
        }
    }
}
