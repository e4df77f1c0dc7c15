/*
 * Confirms the wheel dialog: after filtering out fast clicks, it dismisses the dialog and, if a
 * callback is set, reports the selected ChoiceItem and the checkbox state.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.contrarywind.view.WheelView
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R

class SubmitClickListener(private val dialog: WheelChoiceDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        dialog.dismissAllowingStateLoss()
        dialog.callback?.let { callback ->
            val index =
                dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.currentItem ?: -1
            // If the wheel is missing, the index is -1 and no callback is made; a missing checkbox
            // is reported as unchecked.
            if (index < 0) return
            val item = dialog.data?.get(index)
            callback.invoke(dialog, item,
                dialog.view?.findViewById<AppCompatCheckBox>(R.id.cb_in_school)?.isChecked ?: false
            )
        }
    }
}
