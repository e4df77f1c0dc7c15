/*
 * Cancel listener that ModifySignDialog_ViewBinding installs; clicks passing the ButterKnife
 * debounce go to the dialog's onClick, which dismisses it.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifySignCancelListener extends DebouncingOnClickListener {
    final ModifySignDialog dialog;
    final ModifySignDialog_ViewBinding binding;

    ModifySignCancelListener(ModifySignDialog_ViewBinding binding, ModifySignDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
