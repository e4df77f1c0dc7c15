/*
 * Watches the verification code input and sets the activity's isCodeComplete flag whenever the
 * typed text length equals the code view's figures count.
 */
package com.cybetra.yami.ui.user.activity

import com.cybetra.yami.R
import com.cybetra.yami.ui.user.widget.VerificationCodeEditText
import com.cybetra.yami.ui.user.widget.VerificationCodeInput

/**
 * 验证码输入改变的监听
 */
class CodeTextWatcher internal constructor(private val activity: BindPhoneSendCodeActivity) : VerificationCodeInput.OnVerificationCodeChangedAdapter() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        val sLen = s.length
        // If the vcet_code view is missing, figures is null and the comparison is false; with
        // figures 4, typing the fourth character sets the flag to true.
        val sCodesLen = activity.findViewById<VerificationCodeEditText>(R.id.vcet_code)?.figures
        activity.isCodeComplete = sLen == sCodesLen
    }
}
