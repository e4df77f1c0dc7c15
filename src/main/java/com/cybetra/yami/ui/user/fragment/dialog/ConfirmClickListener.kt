/*
 * Handles a confirm tap for ModifyCityDialog. Taps that ClickThrottle reports as too fast are
 * ignored. Otherwise it reads the selected item of the first, second and third wheels in that
 * order, passes the three items to the dialog's callback, and then dismisses the dialog.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.contrarywind.view.WheelView
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R

internal class ConfirmClickListener(private val dialog: ModifyCityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A throttled tap returns before the dismiss call, so the dialog stays open.
        if (ClickThrottle.isFastClick()) {
            return
        }

        // When no callback is set, no wheel is read and the dialog is only dismissed.
        dialog.callback?.let { callback ->
            val item1 = dialog.view?.findViewById<WheelView>(R.id.view_wheel).let { view ->
                return@let (view?.adapter as ModifyCityDialog.MyWheelAdapter).getItem(view!!.currentItem)
            }
            val item2 = dialog.view?.findViewById<WheelView>(R.id.view_whee2).let { view ->
                return@let (view?.adapter as ModifyCityDialog.MyWheelAdapter).getItem(view!!.currentItem)
            }
            val item3 = dialog.view?.findViewById<WheelView>(R.id.view_whee3).let { view ->
                return@let (view?.adapter as ModifyCityDialog.MyWheelAdapter).getItem(view!!.currentItem)
            }
            callback(item1, item2, item3)
        }
        dialog.dismissAllowingStateLoss()
    }
}
