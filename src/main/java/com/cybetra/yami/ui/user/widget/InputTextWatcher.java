/*
 * Keeps CountDownTextView's phoneNumber in sync with the attached EditText, with spaces removed.
 * Outside a countdown it enables the view only for a phone number ClickUtils accepts, and only
 * while enabledByCaller is set.
 */
package com.cybetra.yami.ui.user.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybetra.yami.common.utils.ClickUtils;

class InputTextWatcher implements TextWatcher {

    final EditTextAttacher owner;

    InputTextWatcher(EditTextAttacher owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field yields "" rather than null, so after any edit CountdownHandler's null
        // check no longer skips validation.
        owner.view.phoneNumber = !TextUtils.isEmpty(s) ? s.toString().replaceAll(" ", "").trim() : "";

        // 倒计时期间，不处理
        if (owner.view.counting) {
            return;
        }

        // 设置Enable
        owner.view.setEnabled(ClickUtils.isValidPhone(owner.view.phoneNumber)
                && owner.view.enabledByCaller);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
