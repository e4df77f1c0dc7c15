/*
 * Handles a pick from a popup list of numeric strings. It closes the popup, shows the chosen
 * value, and shows an intimacy figure scaled from that value by a fixed ratio.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.widget.CustomPopupWindow
import com.cybetra.yami.R

internal class IntimacyPopupItemClickListener(
  private val popup: CustomPopupWindow,
  private val valueView: TextView,
  private val ratio: Double,
  private val intimacyView: TextView,
  private val context: Context
) : BaseQuickAdapter.OnItemClickListener {

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
    val value = adapter.getItem(position)
    // Items that are not strings are ignored, and the popup then stays open.
    if (value is String) {
      popup.dismiss()
      valueView.text = value.toString()
      // Text that cannot be parsed is logged, and 1 is used in its place.
      val intValue = try {
        value.toString().toInt()
      } catch (e: Exception) {
        LogUtils.logError(e.message)
        1
      }
      // The value is ratio times the number divided by ten, in floating point. For example, ratio
      // 2.0 with item "50" gives 2.0*50/10 = 10.0, which is shown as "10.0".
      val valueStr = (ratio * intValue / 10).toString()
      intimacyView.text = String.format(context.getString(R.string.intimacy_value), valueStr)
    }
  }
}
