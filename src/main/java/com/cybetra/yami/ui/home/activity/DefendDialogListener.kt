/*
 * Receives results from the defender dialog: a confirm opens a second alert that can't be
 * cancelled, with a DefendConfirmCallback carrying the dialog and type, while a cancel logs and
 * calls callGoP2pChat for the page.
 */
package com.cybetra.yami.ui.home.activity

import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.R
import com.cybetra.yami.common.listener.DialogActionListener
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.LogUtils

class DefendDialogListener(val host:DefendClickListener): DialogActionListener {
    override fun onConfirm(dialog: AlertDialog?, type: Int) {
        // Type 1 picks the exclusion message; any other type shows the dissolution text.
        val content = host.activity.getString(if (type == 1) R.string.tips_exclusion_defend else R.string.tips_dissolution_defender_clear)
        DialogUtils.alertCommonDialogWithUnCancelable(host.activity.mContext, host.activity.getString(R.string.dialog_tips),
            content,host.activity.getString(R.string.dialog_cancel),host.activity.getString(R.string.dialog_confirm),
            DefendConfirmCallback(this, dialog, type))
    }

    override fun onCancel() {
        LogUtils.log("defendTaClick")
        PersonalHomePageActivity.callGoP2pChat(host.activity, true)
    }

}
