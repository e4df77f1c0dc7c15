package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View

/**
 * Cancel of the sex picker: closes it without a choice.
 */
internal class ModifySexCancelListener(private val dialog: ModifySexDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
