/*
 * Click listener for the submit button that forwards the click to the dialog's shared onClick,
 * with the debouncing base class collapsing rapid repeat clicks.
 */
package com.cybetra.yami.ui.family.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyFamilyInfoDialogSubmitListener extends DebouncingOnClickListener {
  final ModifyFamilyInfoDialog_ViewBinding binding;
  final ModifyFamilyInfoDialog dialog;

  ModifyFamilyInfoDialogSubmitListener(ModifyFamilyInfoDialog_ViewBinding binding,
    ModifyFamilyInfoDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
