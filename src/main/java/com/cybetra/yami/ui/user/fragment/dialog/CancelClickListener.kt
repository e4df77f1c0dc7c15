/*
 * Dismisses the wheel dialog on click, but ignores any click that ClickThrottle.isFastClick
 * reports as coming too quickly.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

class CancelClickListener constructor(private val dialog: WheelChoiceDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        dialog.dismissAllowingStateLoss()
    }
}
