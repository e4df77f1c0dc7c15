/*
 * List adapter that hands each string item to a shared gift view helper to be bound.
 */
package com.cybetra.yami.common.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrolia.pick.core.adapter.ItemViewHolder
import com.cybetra.yami.ui.msg.plugins.gifts.GiftViewHelper

class GiftPanelAdapter internal constructor(
  private val spanCount: Int,
  private val items: List<String>,
  layoutResId: Int,
  data: MutableList<String>?
) : BaseQuickAdapter<String, ItemViewHolder>(layoutResId, data) {

  override fun convert(holder: ItemViewHolder?, item: String?) {
    // Each row is drawn by bindNumText, with the span count converted to text (for example, 4
    // becomes "4"). Holder and item may be null and are forwarded unchecked.
    GiftViewHelper.bindNumText(spanCount.toString(), holder, item, false)
  }
}
