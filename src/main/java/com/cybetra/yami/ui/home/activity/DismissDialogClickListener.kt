/*
 * Throttled click handler that only dismisses the activity's bottom dialog, doing nothing when no
 * dialog is set.
 */
package com.cybetra.yami.ui.home.activity

import android.view.View
import com.cybetra.yami.common.listener.ThrottledClickListener

class DismissDialogClickListener(private val activity:PersonalHomePageActivity):ThrottledClickListener(){
    override fun onViewClicked(v: View) {
        activity.bottomDialog?.dismiss()
    }
}
