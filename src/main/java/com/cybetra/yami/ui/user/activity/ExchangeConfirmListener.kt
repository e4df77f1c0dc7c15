/*
 * Dialog button handler bound to one exchange config: it dismisses the dialog, then asks the
 * presenter to confirm that exchange, doing nothing more if no presenter exists.
 */
package com.cybetra.yami.ui.user.activity

import android.content.DialogInterface
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean

class ExchangeConfirmListener(private val bean: ExchangeCoinConfigBean, private val activity: ExchangeCoinActivity) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.presenter?.confirmExchange(bean)
    }
}
