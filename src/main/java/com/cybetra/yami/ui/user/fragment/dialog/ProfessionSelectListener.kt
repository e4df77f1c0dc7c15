/*
 * When the first profession wheel settles on a row, rebuilds the second wheel from that
 * profession's sub list and moves it to its first row.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.cybetra.yami.R

internal class ProfessionSelectListener(private val dialog: ProfessionEditDialog) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        dialog.view?.findViewById<WheelView>(R.id.view_whee2)?.let { wheel ->
            val adapter = (dialog.view?.findViewById<WheelView>(R.id.view_wheel)?.adapter as ProfessionEditDialog.MyWheelAdapter).getItem(index)
            wheel.adapter = ProfessionEditDialog.MyWheelAdapter(adapter?.sub ?: listOf())
            wheel.currentItem = 0
        }
    }
}
