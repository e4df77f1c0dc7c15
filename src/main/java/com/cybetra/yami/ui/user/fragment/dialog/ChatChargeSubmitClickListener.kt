/*
 * Confirms the chat-charge wheel: it closes the dialog, then passes the pay config at the wheel's
 * current index to the dialog's callback.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.contrarywind.view.WheelView
import com.quatatec.lib_component_common.util.ClickThrottle
import com.cybetra.yami.R

internal class ChatChargeSubmitClickListener(
    private val dialog: ModifyChatChargeDialog
) : View.OnClickListener
{
    // Taps flagged by isFastClick are ignored.
    override fun onClick(v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The dialog is dismissed first, so it closes even when there is no callback or no
        // selection.
        dialog.dismissAllowingStateLoss()
        if (dialog.callback != null) {
            val wheelView: WheelView? = dialog.view?.findViewById(R.id.view_wheel)
            // A missing view or wheel gives -1, which skips the callback.
            val selectedIndex = wheelView?.currentItem ?: -1
            if (selectedIndex < 0) return
            // A null payConfigs list sends null to the callback.
            dialog.callback?.invoke(dialog, dialog.payConfigs?.get(selectedIndex))
        }
    }
}
