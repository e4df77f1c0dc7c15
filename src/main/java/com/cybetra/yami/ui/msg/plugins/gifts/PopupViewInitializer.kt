/*
 * A popup setup callback that does nothing, so the inflated view is used unchanged.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import com.jess.arms.widget.CustomPopupWindow

internal object PopupViewInitializer : CustomPopupWindow.CustomPopupWindowListener {
    override fun initPopupView(view: View?) {
    }
}
