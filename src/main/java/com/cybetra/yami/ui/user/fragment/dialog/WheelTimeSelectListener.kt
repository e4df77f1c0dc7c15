/*
 * Forwards wheel selection events to the dialog, which refreshes its age view.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import com.bigkoo.pickerview.d.b_2

internal class WheelTimeSelectListener(private val dialog: ModifyBrithDayDialog) : b_2 {
    override fun a() {
        dialog.updateAgeContainView()
    }
}
