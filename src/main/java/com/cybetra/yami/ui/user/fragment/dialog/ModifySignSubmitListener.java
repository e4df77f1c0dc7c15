/*
 * Submit listener that ModifySignDialog_ViewBinding installs; debounced clicks go to the dialog's
 * onClick, which checks the trimmed signature and hands it to the presenter.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifySignSubmitListener extends DebouncingOnClickListener {
    final ModifySignDialog dialog;
    final ModifySignDialog_ViewBinding binding;

    ModifySignSubmitListener(ModifySignDialog_ViewBinding binding, ModifySignDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
