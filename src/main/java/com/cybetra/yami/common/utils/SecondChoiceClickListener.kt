/*
 * View click handler that dismisses the alert dialog and then reports a confirm with type 2 to the
 * listener, passing along the dismissed dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.common.listener.DialogActionListener

internal class SecondChoiceClickListener(
  private val dialog: AlertDialog,
  private val listener: DialogActionListener
) : View.OnClickListener {

  override fun onClick(v: View?) {
    dialog.dismiss()
    listener.onConfirm(dialog, 2)
  }
}
