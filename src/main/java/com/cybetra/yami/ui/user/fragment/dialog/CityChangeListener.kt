/*
 * Rebuilds the third wheel's adapter from the sub list of the item at the given index in the
 * second wheel's adapter, then moves the third wheel back to its first row.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import com.contrarywind.view.WheelView
import com.cybetra.yami.R

internal class CityChangeListener(private val dialog: ModifyCityDialog) : e.a.c.b_2 {

    override fun a(index: Int) {
        // Refill the third wheel with the children of the selected item
        dialog.view?.findViewById<WheelView>(R.id.view_whee3)?.let { view ->
            val adapter = dialog.view?.findViewById<WheelView>(R.id.view_whee2)?.adapter as ModifyCityDialog.MyWheelAdapter
            // A null item or a null sub list gives an empty adapter instead of failing.
            view.adapter = ModifyCityDialog.MyWheelAdapter(adapter.getItem(index)?.sub ?: mutableListOf())
            view.currentItem = 0
        }
    }
}
