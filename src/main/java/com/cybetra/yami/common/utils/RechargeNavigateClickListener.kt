/*
 * Opens the recharge screen before dismissing the clicked dialog. A null source is passed as an
 * empty string, and the nullable context is forwarded unchecked.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.content.DialogInterface
import com.cybetra.yami.ui.user.activity.RechargeActivity

internal class RechargeNavigateClickListener(
  private val context: Context?,
  private val source: String?
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    RechargeActivity.start(context, source ?: "")
    dialog.dismiss()
  }
}
