/*
 * Click listener that CallCustomerServiceTelDialog_ViewBinding puts on tv_cancel; each click that
 * the ButterKnife debouncing base class lets through goes to the dialog's onClick, which dismisses
 * the dialog.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallCancelClickListener extends DebouncingOnClickListener {
    final CallCustomerServiceTelDialog dialog;
    final CallCustomerServiceTelDialog_ViewBinding binding;

    CallCancelClickListener(CallCustomerServiceTelDialog_ViewBinding binding,
                            CallCustomerServiceTelDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
