/*
 * Stateless singleton dialog button handler that only dismisses the clicked dialog.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
