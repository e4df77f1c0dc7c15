package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.common.utils.DialogUtils

/**
 * Leave-without-saving confirmation of BeautySettingActivity: confirming closes the screen.
 */
class BackDialogListener(private val activity: BeautySettingActivity) : DialogUtils.ClickListener {
    override fun confirm() {
        activity.finish()
    }

    override fun cancel() {
    }
}
