package com.cybetra.yami.ui.user.fragment.dialog

import com.contrarywind.view.WheelView
import com.cybetra.yami.R

internal class ProvinceChangeListener(private val dialog: ModifyCityDialog) : e.a.c.b_2 {

    override fun a(index: Int) {
        // Refill the second wheel with the children of the selected item
        dialog.view?.findViewById<WheelView>(R.id.view_whee2)?.let { view ->
            val adapter = dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.adapter as ModifyCityDialog.MyWheelAdapter
            view.adapter = ModifyCityDialog.MyWheelAdapter(adapter.getItem(index)?.sub ?: mutableListOf())
            // Reset to 0 so the position stays inside the new list, which may be shorter than the
            // old one.
            view.currentItem = 0
        }
        // Refill the third wheel with the children of the second wheel's first item
        dialog.view?.findViewById<WheelView>(R.id.view_whee3)?.let { view ->
            val adapter = dialog.view?.findViewById<WheelView>(R.id.view_whee2)?.adapter as ModifyCityDialog.MyWheelAdapter
            // Reads item 0 because the second wheel was just reset to 0, so it must be refilled
            // first; a missing item leaves the third wheel empty.
            view.adapter = ModifyCityDialog.MyWheelAdapter(adapter.getItem(0)?.sub ?: mutableListOf())
            view.currentItem = 0
        }
    }
}
