/*
 * Receives a dialog's outcome: either a cancel, or a confirm that carries the dialog and an
 * integer choice type.
 */
package com.cybetra.yami.common.listener

import androidx.appcompat.app.AlertDialog

interface DialogActionListener {
  fun onCancel()
  fun onConfirm(dialog: AlertDialog?, type: Int)
}
