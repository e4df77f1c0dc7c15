package com.quatatec.lib_component_common.textUtilsLib.listener;

import android.view.View;

/**
 * Click on a phone-number span, or on a link span that is not a phone number.
 */
public interface PhoneClickListener {
    void onPhoneClick(View view, String phone);

    void onUrlClick(View view, String url);
}
