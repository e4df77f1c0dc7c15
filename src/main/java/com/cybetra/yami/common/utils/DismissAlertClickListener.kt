/*
 * View click handler bound to one alert dialog at construction. A click only dismisses that
 * dialog.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DismissAlertClickListener(
  private val dialog: AlertDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    dialog.dismiss()
  }
}
