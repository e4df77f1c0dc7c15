/*
 * Dismisses the given alert dialog and then reports the click through the callback's cancel
 * method.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class ConfirmDismissClickListener(
  private val dialog: AlertDialog,
  private val callback: DialogUtils.ClickListener
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
    callback.cancel()
  }
}
