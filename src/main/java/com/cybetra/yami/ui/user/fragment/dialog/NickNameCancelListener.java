/*
 * Listener the nick name binding puts on tv_cancel; each click let through by the ButterKnife
 * debounce calls the dialog's onClick, which dismisses without saving.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NickNameCancelListener extends DebouncingOnClickListener {
    final ModifyNickNameDialog dialog;
    final ModifyNickNameDialog_ViewBinding binding;

    NickNameCancelListener(ModifyNickNameDialog_ViewBinding binding,
                           ModifyNickNameDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
