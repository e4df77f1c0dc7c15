/*
 * Handles the confirmation alert raised by DefendDialogListener, reaching the activity through
 * parent.host.activity and forwarding the chosen action to its presenter.
 */
package com.cybetra.yami.ui.home.activity

import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.common.utils.DialogUtils

class DefendConfirmCallback(private val parent: DefendDialogListener, private val dialog: AlertDialog?, private val type: Int) :
    DialogUtils.ClickListener {
    override fun cancel() {
        // cancel(), not confirm(), runs the action: type 1 sends the defender's customerId and any
        // other type sends the page owner's, together with the first dialog.
        parent.host.activity.presenter.confirmAction(parent.host.activity.pageName, dialog, if (type == 1) parent.host.activity.defendAngelBean?.customerId else parent.host.activity.targetUser?.customerId, type)
    }

    override fun confirm() {

    }
}
