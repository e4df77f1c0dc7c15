package com.cybetra.yami.ui.user.activity

import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.fragment.dialog.BeautySettingDialog

/**
 * When the beauty panel closes, the setting and save buttons it covered show again.
 */
class BeautyDialogListener(private val activity: BeautySettingActivity) : BeautySettingDialog.DialogListener {
    override fun onDismiss() {
        activity.findViewById<View>(R.id.ll_beauty_setting)?.visibility = View.VISIBLE
        activity.findViewById<View>(R.id.ll_beauty_save)?.visibility = View.VISIBLE
    }
}
