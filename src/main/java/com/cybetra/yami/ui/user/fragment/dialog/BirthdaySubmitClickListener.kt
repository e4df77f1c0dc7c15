/*
 * On confirm, parses the date shown on the wheel and hands the dialog, that date, the age and the
 * constellation worked out from it to the dialog's callback.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.view.View
import com.bigkoo.pickerview.view.WheelTime
import com.quatatec.lib_component_common.util.ClickThrottle
import java.text.ParseException
import java.util.Calendar

internal class BirthdaySubmitClickListener(private val dialog: ModifyBrithDayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // With no callback set, the tap does nothing at all.
        dialog.callback?.let {
            // A date text that fails to parse is only printed, and the callback is not called.
            try {
                val instance = Calendar.getInstance()
                val parse = WheelTime.dateFormat.parse(dialog.wheelTime?.time)
                instance.timeInMillis = parse.time
                it.invoke(dialog, instance.time, dialog.calAge(instance), dialog.calConstellation(instance.timeInMillis))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

}
