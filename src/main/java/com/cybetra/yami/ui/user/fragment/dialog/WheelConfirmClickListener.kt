/*
 * Handles the sex picker's confirm tap: passes the value of the wheel's current row to the
 * dialog's callback, then closes the dialog.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.contrarywind.view.WheelView
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R

internal class WheelConfirmClickListener(private val dialog: SexPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return

        if (dialog.callback != null) {
            var current = -1
            dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.let {
                current = it.currentItem
            }

            // A missing view keeps current at -1 and returns before dismissing, leaving the dialog
            // open.
            if (current < 0) return
            // A null data list or entry sends 0.
            dialog.callback?.invoke(dialog.data?.get(current)?.value ?: 0)
        }

        dialog.dismissAllowingStateLoss()
    }
}
