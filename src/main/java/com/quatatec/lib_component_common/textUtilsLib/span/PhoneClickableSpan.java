/*
 * Span for a phone number or link in text. On click it gives the span's string to the listener:
 * onPhoneClick when the string is all digits, with or without a "tel:" prefix, and onUrlClick
 * otherwise. It draws in the given color with no underline.
 */
package com.quatatec.lib_component_common.textUtilsLib.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quatatec.lib_component_common.textUtilsLib.listener.PhoneClickListener;

/**
 * @Es_summary  : 自定义ClickableSpan --- >  手机号
 */
public class PhoneClickableSpan extends ClickableSpan {
    private Context context;
    private PhoneClickListener listener;
    private String phone;
    private int color;

    public PhoneClickableSpan(Context context, String phone, int color, PhoneClickListener listener) {
        this.phone = phone;
        this.context = context;
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // Every "tel:" is stripped before the digit check, but the listener still gets the string
        // as stored; "tel:12345" goes to onPhoneClick, while "123-45" goes to onUrlClick.
        if ((phone.contains("tel:") && TextUtils.isDigitsOnly(phone.replace("tel:", ""))) || TextUtils.isDigitsOnly(phone)) {
            if (listener != null) {
                listener.onPhoneClick(widget, phone);
            }
        } else {
            if (listener != null) {
                listener.onUrlClick(widget, phone);
            }
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the base link color and underline are never applied.
        ds.setColor(color); // 设置颜色
        ds.setUnderlineText(false); // 设置是否显示下划线
    }
}
