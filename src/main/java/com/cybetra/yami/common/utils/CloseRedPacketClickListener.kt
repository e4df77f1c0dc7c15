/*
 * Close button handler for a reward dialog. It records a click analytics event tagged with the
 * award's task name and the page id, then dismisses the dialog.
 */
package com.cybetra.yami.common.utils

import android.app.Dialog
import android.view.View
import com.garrolia.pick.im.model.privatechat.AwardEntity
import org.json.JSONException
import org.json.JSONObject

internal class CloseRedPacketClickListener(
  private val award: AwardEntity,
  private val pageId: String,
  private val dialog: Dialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val properties = JSONObject()
    try {
      // A null task name is sent as an empty string. A JSONException is swallowed, so the click is
      // still tracked and the dialog still closes.
      properties.put("page_typed", award.taskName ?: "")
    } catch (e: JSONException) {
    }
    // The same page id fills both page arguments.
    EventTracker.trackClick("close_button_click", "关闭红包页面按钮点击", pageId, pageId, properties)
    dialog.dismiss()
  }
}
