/*
 * Resend handler: hides the keyboard, clears the code boxes, then asks the presenter to check the
 * stored phone again.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.common.utils.ClickUtils
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText

internal class ResendCodeClickListener(private val activity: BindPhoneSendCodeActivity):View.OnClickListener {
    override fun onClick(view: View?) {
        ClickUtils.hideKeyboard(activity.activity)
        // Clearing first means the old digits cannot be submitted together with the new code.
        activity.findViewById<VerificationCodeEditText>(R.id.vcet_code)?.let { it.setText("")  }
        activity.presenter.checkPhone(activity.phone)
    }
}
