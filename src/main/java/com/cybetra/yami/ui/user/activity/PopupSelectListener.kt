/*
 * Handles a choice from the popup menu for the appearance at a fixed position: value 1 asks the
 * presenter to remove that appearance, and value 2 starts a camera upload with its id.
 */
package com.cybetra.yami.ui.user.activity

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.utils.UploadPictureType
import com.cybetra.yami.ui.user.view.SelectPopupView

class PopupSelectListener<T>(private val activity: EditUserInfoActivity, private val position: Int) : SelectPopupView.SelectPopupViewListener<SelectPopupView.PopupItem> {
    override fun onItemSelected(item: SelectPopupView.PopupItem) {
        // item.value must be an Int or this cast throws; any value other than 1 or 2 is ignored.
        when (item.value as Int) {
            1 -> {
                // A missing list, entry or id falls back to an empty id string.
                activity.presenter?.removeAppearance(activity.appearanceList?.get(position)?.id?.toString() ?: "")
            }
            2 -> {
                if (DensityUtils.isCameraAvailable(activity)) {
                    // Same start call as the camera button, plus the appearance id, or 0 when
                    // unknown.
                    UpdateAvatarActivity.start(activity, "上传形象照", UploadPictureType.UPDATEPICTURE, 4096, activity.appearanceList?.get(position)?.id ?: 0)
                } else {
                    ToastUtils.show(activity.getString(R.string.msg_camera_empty))
                }
            }
        }
    }
}
