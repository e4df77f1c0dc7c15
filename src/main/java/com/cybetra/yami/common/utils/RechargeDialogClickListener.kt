/*
 * Dialog button handler that dismisses the dialog and then opens the recharge screen with the
 * given tip text.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.content.DialogInterface
import com.cybetra.yami.ui.user.activity.RechargeActivity

internal class RechargeDialogClickListener(
  private val context: Context,
  private val tip: String
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    RechargeActivity.start(context, tip)
  }
}
