/*
 * Formats the phone number field as the user types and decides when BindPhoneActivity refreshes
 * its next button.
 */
package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.R
import com.cybetra.yami.common.listener.SimpleTextWatcher
import com.cybetra.yami.common.utils.ClickUtils
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.user.widget.ClearEditText

class PhoneTextWatcher internal constructor(private val activity: BindPhoneActivity) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // Formatting errors are only logged, so a failure here still lets the button refresh below
        // run.
        try {
            ClickUtils.handleText(s, activity.findViewById<ClearEditText>(R.id.et_phone))
            ClickUtils.handleTextChange(s, start, before, count, activity.findViewById<ClearEditText>(R.id.et_phone))
        } catch (e: Exception) {
            LogUtils.error(e.message)
        }

        // The refresh is skipped only when the edit starts at index 1; typing the second digit
        // (start 1) does not refresh, while clearing from the start (start 0) does.
        if (start > 1 || start == 0) {
            activity.refreshNextButton()
        }
    }
}
