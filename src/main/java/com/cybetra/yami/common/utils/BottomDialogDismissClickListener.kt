/*
 * Stateless singleton button handler that dismisses whichever dialog delivered the click.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface

internal object BottomDialogDismissClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
