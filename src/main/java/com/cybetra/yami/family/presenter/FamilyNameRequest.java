/*
 * Handles the HTTP lifecycle of a family-name change on behalf of FamilyPresenterImpl. It shows
 * loading on start, hides it on complete, and sends the outcome to the presenter's view.
 */
package com.cybetra.yami.family.presenter;

import com.cybetra.yami.common.http.HttpCallback;

class FamilyNameRequest extends HttpCallback<Object> {
    final FamilyPresenterImpl presenter;
    /**
     * Holds the name that was submitted, so success can report it without reading the response
     * body.
     */
    final String familyName;

    FamilyNameRequest(FamilyPresenterImpl presenter, String familyName) {
        super();
        this.presenter = presenter;
        this.familyName = familyName;
    }

    @Override
    protected void onSuccess(Object o) {
        // The response object is ignored, and the view gets back the value this request sent.
        presenter.view.modifyFamilyNameSuccess(familyName);
    }

    @Override
    public void onStart() {
        // Shows loading with an empty message and false as the second argument, and onComplete
        // below hides it again.
        presenter.showLoading("", false);
    }

    @Override
    protected void onFailure(String message) {
        presenter.view.onFamilyNameError(message);
    }

    @Override
    protected void onComplete() {
        presenter.hideLoading();
    }
}
