/*
 * Answers the final cancellation dialog: confirm hands the request to the activity's presenter
 * through onSettingsChanged, and cancel closes the activity without touching the presenter.
 */
package com.cybetra.yami.ui.user.activity.accountcancel;

import com.cybetra.yami.common.utils.DialogUtils;

class AccountCancelConfirmCallback implements DialogUtils.ClickListener {
    final AccountCancelActivity activity;

    AccountCancelConfirmCallback(AccountCancelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void confirm() {
        activity.presenter.onSettingsChanged();
    }

    @Override
    public void cancel() {
        activity.finish();
    }
}
