/*
 * Dismisses the alert dialog and then calls the callback if one was given. A null callback just
 * closes the dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class OptionalConfirmClickListener(
  private val dialog: AlertDialog,
  private val callback: DialogUtils.OnClickListener?
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
    callback?.onClick()
  }
}
