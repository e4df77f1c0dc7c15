/*
 * Runnable that shows an untitled one-button dialog on the activity with the
 * update_avatar_no_pass_compare message, a known button and no click handler.
 */
package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.R
import com.cybetra.yami.common.utils.DialogUtils

class ShowAvatarCompareFailRunnable(private val activity: EditUserInfoActivity) : Runnable {
    override fun run() {
        DialogUtils.alertMsgBtnOneDialog(
                activity,
                null,
                activity.getString(R.string.update_avatar_no_pass_compare),
                activity.getString(R.string.known),
                null
        )
    }
}
