/*
 * Sends the user to the next profile-completion step described by a PerfectInfoBean, then
 * dismisses the hosting dialog. Phone binding is checked first, then real-person verification by
 * its status, and otherwise an identity dialog is shown.
 */
package com.cybetra.yami.common.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog
import com.cybetra.yami.ui.family.bean.PerfectInfoBean
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity
import com.cybetra.yami.ui.user.activity.BindPhoneActivity

internal class PerfectInfoClickListener(
  private val bean: PerfectInfoBean,
  private val context: Context,
  private val source: String?,
  private val dialog: Dialog
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // The order of the checks matters: a pending phone binding wins even when real-person
    // verification is also flagged.
    if (bean.bindPhone == 1) {
      BindPhoneActivity.start(context)
    } else if (bean.realPerson == 1) {
      when (bean.realPersonStatus) {
        // Status 0 opens the certification dialog fragment. The context must be a
        // FragmentActivity, or the cast throws.
        0 -> {
          val dialog = RealPersonCertificationDialog.newInstance(
            source ?: "", 9, UserSession.getCurrentUser().headUrl,
            UserSession.getCurrentUser().nickName, true, bean
          )
          dialog.show((context as FragmentActivity).supportFragmentManager, "RealPersonCertificationDialog")
        }
        1 -> {
          LivingCertificationActivity.startWithPerfectInfo(context, UserSession.getCurrentUser().headUrl,
            1, true, bean)
        }
        else -> {
          // Any status other than 0 or 1 falls back to the identity dialog.
          DialogUtils.showIdentity(context, bean.identity)
        }
      }
    } else {
      DialogUtils.showIdentity(context, bean.identity)
    }
    // Runs on every branch, after the next step has been launched.
    dialog.dismiss()
  }
}
