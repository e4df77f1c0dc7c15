/*
 * Closes the dialog on any of its buttons; the button index is ignored.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

object ExchangeCancelListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
