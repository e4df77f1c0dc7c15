/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.cybetra.yami.common.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 关闭弹窗
 */
class AlertDialogDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
