/*
 * Click listener that CallCustomerServiceTelDialog_ViewBinding puts on tv_tel; each click the
 * ButterKnife debounce lets through goes to the dialog's onClick, which dials the number and
 * dismisses.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallTelClickListener extends DebouncingOnClickListener {
    final CallCustomerServiceTelDialog dialog;
    final CallCustomerServiceTelDialog_ViewBinding binding;

    CallTelClickListener(CallCustomerServiceTelDialog_ViewBinding binding,
                         CallCustomerServiceTelDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
