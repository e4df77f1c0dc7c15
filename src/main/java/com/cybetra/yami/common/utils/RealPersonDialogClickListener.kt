/*
 * Dialog button handler that, depending on an integer type, opens either the real-person
 * certification dialog or the living certification activity. Both use the session's avatar and
 * nickname, and the clicked dialog is dismissed afterwards.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity

internal class RealPersonDialogClickListener(
  private val type: Int,
  private val targetId: String,
  private val level: Int,
  private val context: Context
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    // Type 2026 shows the certification fragment, which needs a FragmentActivity context.
    if (type == 2026) {
      val dialog = RealPersonCertificationDialog.newInstance(
        targetId, level, UserSession.getHeadUrl(), UserSession.getNickName())
      dialog.show((context as FragmentActivity).supportFragmentManager, "RealPersonCertificationDialog")
    }
    // Type 2030 starts the activity instead, and any other type only dismisses.
    if (type == 2030) {
      LivingCertificationActivity.start(context, UserSession.getHeadUrl(), 1)
    }
    // The dialog dismissed here is the parameter, not the local fragment that shadows it inside
    // the first branch.
    dialog.dismiss()
  }
}
