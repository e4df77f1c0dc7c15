package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.view.View

/**
 * Close button of the check-in dialog.
 */
class CloseClickListener(private val fragment: CheckInDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
