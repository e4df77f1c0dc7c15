/*
 * View click handler that closes an alert dialog and then reports either a confirm with type 1 or
 * a cancel. A flag fixed at construction chooses which one.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.common.listener.DialogActionListener

internal class ChoiceClickListener(
  private val dialog: AlertDialog,
  private val withSuccess: Boolean,
  private val listener: DialogActionListener
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // Dismissal happens before the listener runs, so onConfirm receives a dialog that is already
    // dismissed.
    dialog.dismiss()
    if (withSuccess) {
      listener.onConfirm(dialog, 1)
    } else {
      listener.onCancel()
    }
  }
}
