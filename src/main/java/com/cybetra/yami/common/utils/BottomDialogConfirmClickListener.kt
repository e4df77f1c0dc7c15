/*
 * Calls confirm on an optional callback and then dismisses the bottom dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import com.cybetra.yami.common.base.BaseBottomDialog

internal class BottomDialogConfirmClickListener(
  private val callback: DialogUtils.ClickListener?,
  private val dialog: BaseBottomDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The callback runs while the dialog is still showing, and a null callback is skipped.
    callback?.confirm()
    dialog.dismiss()
  }
}
