/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to the dialog's
 * onViewClicked, passing the clicked view so the dialog can tell which control fired.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthDayFirstClickListener extends DebouncingOnClickListener {
    final EditBirthDayDialog_ViewBinding binding;
    final EditBirthDayDialog dialog;

    BirthDayFirstClickListener(EditBirthDayDialog_ViewBinding binding, EditBirthDayDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
