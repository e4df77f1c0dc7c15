/*
 * Passes the result of an SMS code request back to the requester's view: success goes to
 * showResult, failure to showError with its message and code.
 */
package com.cybetra.yami.verify;

import com.cybetra.yami.common.http.HttpCallback;

class SendCodeCallback extends HttpCallback<SendCodeRequester.SendCodeResult> {

    final SendCodeRequester owner;

    SendCodeCallback(SendCodeRequester owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(SendCodeRequester.SendCodeResult result) {
        owner.view.showResult(result);
    }

    @Override
    protected void onFailure(String msg, int code) {
        owner.view.showError(msg, code);
    }

    /**
     * Finish and cancel are no-ops, so the view gets no call in those cases.
     */
    @Override
    protected void onFinish() {}

    @Override
    public void onCancel() {}
}
