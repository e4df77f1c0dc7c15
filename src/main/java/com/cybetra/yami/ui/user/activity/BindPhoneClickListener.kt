/*
 * Dialog button handler that closes the dialog first, then opens BindPhoneActivity with the
 * exchange activity's context.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

class BindPhoneClickListener(private val activity: ExchangeCoinActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        BindPhoneActivity.start(activity.activityContext)
    }

}
