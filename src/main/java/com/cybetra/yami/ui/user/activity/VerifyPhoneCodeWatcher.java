/*
 * Enables the verification submit arrow only when the typed code has exactly as many characters as
 * the code input's figure count. It also swaps the arrow's image to match.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.VerificationCodeInput;

class VerifyPhoneCodeWatcher extends VerificationCodeInput.OnVerificationCodeChangedAdapter {
    final VerifyPhoneActivity activity;

    VerifyPhoneCodeWatcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        //验证码位数输入完整时才可提交
        boolean codeSuc = s.length() == activity.mVerificationCodeEditText.getFigures();
        activity.mIvSubmit.setEnabled(codeSuc);
        activity.mIvSubmit.setImageResource(codeSuc ? R.drawable.icon_next_enable : R.drawable.icon_next_disable);
    }
}
