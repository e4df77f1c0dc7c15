/*
 * Handles the profession dialog's confirm tap: it closes the dialog, then reads both wheels'
 * positions and passes the chosen profession and its chosen sub-entry to the dialog's callback.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.contrarywind.view.WheelView
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R

internal class ProfessionConfirmClickListener(private val dialog: ProfessionEditDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        dialog.dismissAllowingStateLoss()
        // Dismissal comes first, so the dialog closes even when nothing is reported.
        if (dialog.callback == null || (dialog.professions?.size ?: 0) <= 0) return

        val idx1 = dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.currentItem ?: -1

        val idx2 = dialog.view?.findViewById<WheelView>(R.id.view_whee2)?.currentItem ?: -1

        // -1 marks a missing view or wheel; either index negative means no callback.
        if (idx1 < 0 || idx2 < 0) return
        dialog.professions?.get(idx1)?.let { profession ->
            dialog.callback?.invoke(profession, profession.sub[idx2])
        }


    }
}
