/*
 * Handles the HTTP lifecycle of a family-sign change for FamilyPresenterImpl. Loading is shown on
 * start and hidden on complete. Success returns the submitted sign to the view, and failure passes
 * on the error message.
 */
package com.cybetra.yami.family.presenter;

import com.cybetra.yami.common.http.HttpCallback;

class FamilySignRequest extends HttpCallback<Object> {
    final FamilyPresenterImpl presenter;
    /**
     * Kept so that onSuccess can report the sign that was sent, since the response body is typed
     * as Object and never read.
     */
    final String familySign;

    FamilySignRequest(FamilyPresenterImpl presenter, String familySign) {
        super();
        this.presenter = presenter;
        this.familySign = familySign;
    }

    @Override
    protected void onSuccess(Object o) {
        // The success callback gets the locally held sign, not a value parsed from the server
        // response.
        presenter.view.modifyFamilySignSuccess(familySign);
    }

    @Override
    public void onStart() {
        presenter.showLoading("", false);
    }

    @Override
    protected void onFailure(String message) {
        // Passes the failure message to the view unchanged.
        presenter.view.onFamilySignError(message);
    }

    @Override
    protected void onComplete() {
        presenter.hideLoading();
    }
}
