/*
 * Alert callback that passes its stored text to ToygerActivity.onAlertConfirm when the user
 * confirms; cancelling does nothing.
 */
package com.aliyun.aliyunface.ui;

class DelayedActionCallback implements ToygerActivity.ActivityCallback {
    final ToygerActivity activity;
    final String text;

    @Override
    public void onConfirm() {
        this.activity.onAlertConfirm(this.text);
    }

    @Override
    public void onCancel() {
    }

    DelayedActionCallback(ToygerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
