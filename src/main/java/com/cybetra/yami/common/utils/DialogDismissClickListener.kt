/*
 * Stateless singleton that dismisses the dialog whose button was clicked, whichever button it was.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface

internal object DialogDismissClickListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
