/*
 * Closes an alert dialog and may then open the personal home page of the customer in a
 * DefendAngelBean.
 */
package com.cybetra.yami.common.utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity
import com.cybetra.yami.ui.home.bean.DefendAngelBean

internal class PersonalHomeClickListener(
  private val dialog: AlertDialog,
  private val isSelf: Boolean,
  private val bean: DefendAngelBean,
  private val context: Context
) : View.OnClickListener {

  override fun onClick(v: View?) {
    dialog.dismiss()
    // Navigation goes ahead when isSelf is true, or when the bean's customer id (defaulting to
    // "0") equals the session's id. Otherwise only the dismissal happens.
    if (!isSelf && UserSession.getCustomerId() != (bean.customerId ?: "0")) {
      return
    }
    PersonalHomePageActivity.start(context, bean.customerId ?: "0", 7)
  }
}
