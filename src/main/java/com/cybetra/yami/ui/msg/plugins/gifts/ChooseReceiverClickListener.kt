/*
 * Opens the receiver-picking dialog with the host's gift page, chat id and chat type, shown
 * through the host activity's supportFragmentManager under the tag "ChooseReceiverDialogFragment".
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cybetra.yami.ui.msg.fragment.ChooseReceiverDialogFragment

internal class ChooseReceiverClickListener(
    private val host: ChatGiftFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no hostContext there is no activity to show the dialog in, so the click does
        // nothing.
        if (host.hostContext == null) return
        ChooseReceiverDialogFragment.newInstance(getGiftPage(host), getChatId(host), getChatType(host))
            .show((host.hostContext as FragmentActivity).supportFragmentManager, "ChooseReceiverDialogFragment")
    }
}
