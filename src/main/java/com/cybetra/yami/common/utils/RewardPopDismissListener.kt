/*
 * When the attached dialog is dismissed, it records a page-view start event, using the page id for
 * both page arguments.
 */
package com.cybetra.yami.common.utils

import android.content.DialogInterface

internal class RewardPopDismissListener(
  private val pageId: String
) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface?) {
    EventTracker.trackPageStart("reward_pop_page_view", "奖励红包弹窗页面浏览", pageId, pageId)
  }
}
