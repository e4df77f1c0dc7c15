/*
 * Click handler for a bottom dialog that reports cancel to an optional callback and then dismisses
 * the dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import com.cybetra.yami.common.base.BaseBottomDialog

internal class BottomDialogCallbackClickListener(
  private val callback: DialogUtils.ClickListener?,
  private val dialog: BaseBottomDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // A null callback skips the notification, but the dialog still closes.
    callback?.cancel()
    dialog.dismiss()
  }
}
