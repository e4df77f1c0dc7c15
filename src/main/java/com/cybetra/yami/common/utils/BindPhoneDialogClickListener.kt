/*
 * Dialog button handler that opens the phone-binding screen and then dismisses the dialog that was
 * clicked.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.cybetra.yami.ui.user.activity.BindPhoneActivity

internal class BindPhoneDialogClickListener(
  private val context: Context
) : DialogInterface.OnClickListener {

  /**
   * The which argument is ignored, so every button it is attached to behaves the same way. The
   * activity is started from the stored context, not from the dialog.
   */
  override fun onClick(dialog: DialogInterface, which: Int) {
    val intent = Intent(context, BindPhoneActivity::class.java)
    context.startActivity(intent)
    dialog.dismiss()
  }
}
