/*
 * Shared stateless dialog button handler: whichever button is pressed, it just dismisses that
 * dialog.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface

internal object NotDisturbDismissClickListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
