/*
 * Dialog button handler that dismisses the dialog first and then invokes a required callback that
 * takes no arguments.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface

internal class CallbackDismissClickListener(
  private val callback: DialogUtils.OnClickListener
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    callback.onClick()
  }
}
