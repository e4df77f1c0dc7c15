/*
 * Pads each calendar cell equally on all four sides, so two neighbouring cells sit two gaps apart.
 */
package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps around the calendar days.
 */
class CheckInItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 4dp to pixels and truncates: a density of 2.75 gives 11.
        val gap = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
