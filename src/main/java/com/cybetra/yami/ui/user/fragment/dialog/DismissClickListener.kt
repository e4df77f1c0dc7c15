/*
 * Closes a SexPickerDialog on tap, dropping taps that ClickThrottle flags as too quick, and
 * reports nothing back.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle

internal class DismissClickListener(private val dialog: SexPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        dialog.dismissAllowingStateLoss()
    }
}
