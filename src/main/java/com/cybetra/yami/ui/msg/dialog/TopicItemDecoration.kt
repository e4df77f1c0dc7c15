/*
 * Adds spacing between hot-topic rows so every row except the final one has a gap below it.
 */
package com.cybetra.yami.ui.msg.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.msg.adapter.HotTopicAdapter

/**
 * A gap under every topic row except the last.
 */
class TopicItemDecoration(private val adapter: HotTopicAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 topics, rows 0 to 3 get the 8dp gap below and row 4 gets none, so the list ends
        // flush.
        if (position < adapter.itemCount - 1) {
            outRect.bottom = DensityUtils.dp2px(8)
        }
    }
}
