/*
 * Dismisses the dialog given at construction when the attached view is clicked.
 * ThrottledClickListener decides which clicks reach onViewClicked.
 */
package com.cybetra.yami.chat.message2;

import android.view.View;

import com.cybetra.yami.common.base.BaseCenterDialog;
import com.cybetra.yami.common.listener.ThrottledClickListener;

class DismissDialogClickListener extends ThrottledClickListener {
    final ChatSquarePresenter presenter;
    final BaseCenterDialog dialog;

    DismissDialogClickListener(ChatSquarePresenter presenter, BaseCenterDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    protected void onViewClicked(View view) {
        dialog.dismiss();
    }
}
