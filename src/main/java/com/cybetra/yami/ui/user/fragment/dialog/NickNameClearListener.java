/*
 * Listener the nick name binding puts on iv_clear_edit; clicks passing the ButterKnife debounce
 * reach the dialog's onClick, which empties the nick name field.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NickNameClearListener extends DebouncingOnClickListener {
    final ModifyNickNameDialog dialog;
    final ModifyNickNameDialog_ViewBinding binding;

    NickNameClearListener(ModifyNickNameDialog_ViewBinding binding,
                          ModifyNickNameDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
