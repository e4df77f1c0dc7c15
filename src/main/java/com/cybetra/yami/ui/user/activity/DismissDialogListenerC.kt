/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

internal object DismissDialogListenerC:DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
