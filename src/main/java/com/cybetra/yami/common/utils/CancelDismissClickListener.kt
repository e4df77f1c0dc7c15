/*
 * Dismisses the given alert dialog and then reports the click through the callback's confirm
 * method.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class CancelDismissClickListener(
  private val dialog: AlertDialog,
  private val callback: DialogUtils.ClickListener
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
    callback.confirm()
  }
}
