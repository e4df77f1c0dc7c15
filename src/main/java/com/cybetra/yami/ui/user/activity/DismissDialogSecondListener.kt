/*
 * Singleton dialog button handler that dismisses whichever dialog it is clicked in.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

object DismissDialogSecondListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
