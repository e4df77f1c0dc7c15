/*
 * Closes the receiver-chooser dialog when its title-bar back text is tapped.
 */
package com.cybetra.yami.ui.msg.fragment

import android.view.View

class BackClickListener(private val fragment: ChooseReceiverDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
