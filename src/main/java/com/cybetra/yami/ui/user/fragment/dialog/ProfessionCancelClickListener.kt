/*
 * Closes a ProfessionEditDialog on tap, dropping taps ClickThrottle flags as too quick, without
 * invoking its callback.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

internal class ProfessionCancelClickListener(private val dialog: ProfessionEditDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        dialog.dismissAllowingStateLoss()
    }
}
