/*
 * Shows each beauty gear as its 1-based number and highlights the one at selectedPosition. The
 * selection lives in this adapter: setSelectedPosition stores it and rebinds all rows. A tap only
 * reports its position to the callback, so the caller decides whether to select it.
 */
package com.cybetra.yami.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.home.bean.FilterItem

/**
 * The beauty gears (one FilterItem list each), shown by number; one of them is selected.
 */
class BeautyTypeAdapter(list: MutableList<MutableList<FilterItem>>?) :
    BaseQuickAdapter<MutableList<FilterItem>, BaseViewHolder>(R.layout.item_beauty_type, list) {

    interface OnItemCallback {
        fun onItemClick(view: View?, position: Int)
    }

    private var callback: OnItemCallback? = null
    /**
     * Starts on the first gear and is not checked against the list size.
     */
    private var selectedPosition = 0

    fun setOnItemClickListener(callback: OnItemCallback?) {
        this.callback = callback
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so that both the old and the new selection are redrawn.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MutableList<FilterItem>?) {
        val position = helper.layoutPosition
        // The label comes from the position only, so row 0 shows "1" and row 4 shows "5". The
        // gear's FilterItem list is not read here.
        helper.setText(R.id.tv_beauty_type, (position + 1).toString())
        helper.itemView.isSelected = position == selectedPosition
        helper.itemView.setOnClickListener { callback?.onItemClick(it, helper.layoutPosition) }
    }
}
