/*
 * Listener the nick name binding puts on tv_submit; clicks passing the ButterKnife debounce reach
 * the dialog's onClick, which validates the trimmed name, sends it on, then clears the field.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NickNameSubmitListener extends DebouncingOnClickListener {
    final ModifyNickNameDialog dialog;
    final ModifyNickNameDialog_ViewBinding binding;

    NickNameSubmitListener(ModifyNickNameDialog_ViewBinding binding,
                           ModifyNickNameDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
