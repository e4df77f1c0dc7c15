package com.cybetra.yami.ui.user.fragment.dialog.sign

import androidx.recyclerview.widget.GridLayoutManager
import com.cybetra.yami.ui.user.bean.CheckInDataBean

/**
 * Four columns: every day takes one, the last day of the calendar (the big reward) takes two.
 */
class CheckInSpanSizeLookup(private val bean: CheckInDataBean, private val fragment: CheckInDialogFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val count = bean.signInList?.size ?: 0
        return if (count > 0 && position == count - 1) 2 else 1
    }
}
