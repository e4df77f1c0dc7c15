/*
 * Click listener that closes the centered dialog it was built with. The ThrottledClickListener
 * base class delivers the click to onViewClicked.
 */
package com.cybetra.yami.chat.message2;

import android.view.View;

import com.cybetra.yami.common.base.BaseCenterDialog;
import com.cybetra.yami.common.listener.ThrottledClickListener;

class DismissDialogListener extends ThrottledClickListener {
    final PrivateChatPresenter presenter;

    final BaseCenterDialog dialog;

    DismissDialogListener(PrivateChatPresenter presenter, BaseCenterDialog dialog) {
        super();
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    protected void onViewClicked(View v) {
        dialog.dismiss();
    }
}
