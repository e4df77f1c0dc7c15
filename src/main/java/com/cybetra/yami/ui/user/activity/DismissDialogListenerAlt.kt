/*
 * Stateless dialog button listener that dismisses its dialog whichever button is pressed.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface

object DismissDialogListenerAlt : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
