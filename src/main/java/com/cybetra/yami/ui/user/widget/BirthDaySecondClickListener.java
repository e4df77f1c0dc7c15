/*
 * Works like the first birthday listener: the debouncing base filters rapid repeat clicks and
 * calls doClick, which hands the clicked view to the dialog's onViewClicked.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthDaySecondClickListener extends DebouncingOnClickListener {
    final EditBirthDayDialog_ViewBinding binding;
    final EditBirthDayDialog dialog;

    BirthDaySecondClickListener(EditBirthDayDialog_ViewBinding binding, EditBirthDayDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
