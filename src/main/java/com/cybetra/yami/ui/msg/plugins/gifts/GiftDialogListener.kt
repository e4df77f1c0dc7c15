/*
 * Callback through which a dialog reports a chosen gift together with its quantity.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import androidx.appcompat.app.AlertDialog
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity

interface GiftDialogListener {
    fun onGiftSelected(dialog: AlertDialog, gift: MsgGiftEntity?, quantity: Int)
}
