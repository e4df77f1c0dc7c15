package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.ui.user.contract.ProfileContract;

/**
 * Contact dialog of the one-key login failures: confirming calls customer service, cancelling
 * does nothing.
 */
class ConfirmCancelCallback implements ProfileContract.ProfileDialogCallback {
    final OneKeyLoginPresenter presenter;

    ConfirmCancelCallback(OneKeyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.callCustomerService();
    }

    @Override
    public void cancel() {
    }
}
