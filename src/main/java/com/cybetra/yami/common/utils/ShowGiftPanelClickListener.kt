/*
 * Posts the SHOW_P2P_CHAT_GIFT_PANEL event over the event bus with a new, empty
 * FamilyMembersListEntity, and then dismisses the alert dialog. The event is posted before the
 * dialog closes.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity
import com.quatatec.lib_component_common.util.EventBusUtils

internal class ShowGiftPanelClickListener(
  private val dialog: AlertDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    EventBusUtils.postEventWithObject("SHOW_P2P_CHAT_GIFT_PANEL", FamilyMembersListEntity())
    dialog.dismiss()
  }
}
