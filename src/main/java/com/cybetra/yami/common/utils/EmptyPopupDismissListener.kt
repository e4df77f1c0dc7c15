/*
 * Singleton popup dismiss listener whose callback does nothing.
 */
package com.cybetra.yami.common.utils

import android.widget.PopupWindow

internal object EmptyPopupDismissListener : PopupWindow.OnDismissListener {

  override fun onDismiss() {
  }
}
