/*
 * Callback that starts real-person verification for a given user and picks the flow from the
 * user's realPersonStatus.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.user.bean.User

class RealPersonCallback internal constructor(
  private val user: User,
  private val targetId: String?,
  private val code: Int?,
  private val context: Context
) : DialogUtils.OnClickListener {

  override fun onClick() {
    when (user.realPersonStatus) {
      // Status 0 shows the certification dialog fragment with the target id and code. The context
      // must be a FragmentActivity.
      0 -> {
        val dialog = RealPersonCertificationDialog.newInstance(
          targetId, code, user.headUrl, user.nickName
        )
        dialog.show((context as FragmentActivity).supportFragmentManager, "RealPersonCertificationDialog")
      }
      // Status 1 starts the living certification activity, and any other status does nothing.
      1 -> {
        LivingCertificationActivity.start(context, user.headUrl, 1)
      }
    }
  }
}
