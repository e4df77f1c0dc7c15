/*
 * Closes the birthday dialog on tap, unless ClickThrottle reports the tap as too fast.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

internal class BirthdayCancelClickListener(private val dialog: ModifyBrithDayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // This variant does not throw when the host's state is already saved.
        dialog.dismissAllowingStateLoss()
    }

}
