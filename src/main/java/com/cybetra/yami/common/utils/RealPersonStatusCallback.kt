/*
 * Callback that starts real-person verification for a user. It chooses the flow from a type given
 * at construction rather than from the user's stored status.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.user.bean.User

class RealPersonStatusCallback internal constructor(
  private val type: Int,
  private val targetId: String?,
  private val code: Int?,
  private val user: User,
  private val context: Context
) : DialogUtils.OnClickListener {

  override fun onClick() {
    when (type) {
      0 -> {
        val dialog = RealPersonCertificationDialog.newInstance(
          targetId ?: "", code, user.headUrl, user.nickName
        )
        dialog.show((context as FragmentActivity).supportFragmentManager, "RealPersonCertificationDialog")
      }
      // Type 1 starts living certification, and any other type does nothing.
      1 -> {
        LivingCertificationActivity.start(context, user.headUrl, 1)
      }
    }
  }
}
