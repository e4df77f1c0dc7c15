package com.cybetra.yami.ui.user.activity;

import android.content.Context;
import android.view.View;

import com.cybetra.yami.common.utils.ClickUtils;

/**
 * "Other number" on the one-key auth page: after the privacy check, opens the SMS-code login.
 */
class CashClickListener implements View.OnClickListener {
    final OneKeyLoginPresenter presenter;
    final Context context;

    CashClickListener(OneKeyLoginPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        presenter.checkPrivacyThenLogin(context, 4);
    }
}
