/*
 * Lists filter styles by name, falling back to label and then to an empty string, and marks rows
 * whose select flag is true as selected. Taps go to an OnItemCallback.
 */
package com.cybetra.yami.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R
import com.cybetra.yami.ui.home.bean.BeautyFilterItem

/**
 * The filter styles; the item whose select flag is set is shown selected.
 */
class BeautyFillerAdapter : BaseQuickAdapter<BeautyFilterItem, BaseViewHolder>(R.layout.item_beauty_filter) {

    interface OnItemCallback {
        fun onItemClick(view: View, position: Int)
    }

    private var callback: OnItemCallback? = null

    fun setOnItemCallback(callback: OnItemCallback?) {
        this.callback = callback
    }

    override fun convert(helper: BaseViewHolder, item: BeautyFilterItem?) {
        helper.setText(R.id.tv_filter_name, item?.name ?: item?.label ?: "")
        // Selection is only read from the items and never changed here, so the caller updates the
        // flags and refreshes the list.
        helper.itemView.isSelected = item?.select == true
        // layoutPosition is read at tap time, not when the row is bound.
        helper.itemView.setOnClickListener { callback?.onItemClick(it, helper.layoutPosition) }
    }
}
