/*
 * Singleton popup listener whose content-view setup hook does nothing, so the popup's view is left
 * unchanged.
 */
package com.cybetra.yami.common.utils

import android.view.View
import com.jess.arms.widget.CustomPopupWindow

internal object EmptyPopupViewListener : CustomPopupWindow.CustomPopupWindowListener {
  override fun initPopupView(contentView: View?) {
  }
}
