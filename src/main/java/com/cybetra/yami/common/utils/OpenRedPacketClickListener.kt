/*
 * Open button handler for a reward packet dialog. It tracks an open-click event tagged with the
 * award's task name, then runs the flip animation over the supplied views. After that it fills in
 * the revealed unit, amount and tips from the award. Every view is passed in at construction and
 * changed in place, and the nullable ones are skipped when absent.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrolia.pick.im.model.privatechat.AwardEntity
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.utils.NumberFormatUtils
import org.json.JSONException
import org.json.JSONObject

internal class OpenRedPacketClickListener(
  private val award: AwardEntity,
  private val pageId: String,
  private val context: Context,
  private val redPacketIcon: ImageView,
  private val container: ConstraintLayout,
  private val openIcon: ImageView,
  private val titleView: TextView?,
  private val coverView: View,
  private val unitView: TextView?,
  private val amountView: TextView?,
  private val tipsView: TextView
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val properties = JSONObject()
    try {
      // A null task name is sent as an empty string, and a JSONException is swallowed so the rest
      // of the reveal still runs.
      properties.put("page_typed", award.taskName ?: "")
    } catch (e: JSONException) {
    }
    EventTracker.trackClick("open_button_click", "打开红包按钮点击", pageId, pageId, properties)
    AnimationHelper.flipRedPacket(context, redPacketIcon, container, openIcon, titleView, coverView)
    // Bonus type 1 selects the coin unit, and any other value selects the money unit.
    if (award.bonusType == 1) {
      unitView?.text = context.getString(R.string.unit_coin)
    } else {
      unitView?.text = context.getString(R.string.unit_money)
    }
    // A missing amount is formatted as "0", and the bonus type is forwarded to the formatter along
    // with it.
    val amount = NumberFormatUtils.trimDecimal(award.bonusType, award.bonusAmount ?: "0")
    amountView?.text = amount
    // Without tips, the tips view keeps whatever text it already had.
    if (award.bonusTips != null) {
      tipsView.text = award.bonusTips
    }
    // The title is shrunk to 14sp once the packet is opened.
    titleView?.textSize = 14f
  }
}
