/*
 * View click handler that dismisses the given bottom dialog and has no callback.
 */
package com.cybetra.yami.common.utils

import android.view.View
import com.cybetra.yami.common.base.BaseBottomDialog

internal class BottomDialogCloseClickListener(
  private val dialog: BaseBottomDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }
}
