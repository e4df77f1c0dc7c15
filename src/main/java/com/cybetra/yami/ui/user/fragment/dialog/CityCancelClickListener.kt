/*
 * Cancel button of the city dialog: closes the dialog, but ignores clicks that ClickThrottle flags
 * as too fast.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

internal class CityCancelClickListener(private val dialog: ModifyCityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A throttled click returns here and leaves the dialog open.
        if (ClickThrottle.isFastClick()) {
            return
        }
        dialog.dismissAllowingStateLoss()
    }
}
