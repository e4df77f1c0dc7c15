/*
 * Sends family-name and family-sign changes to the server. Each method puts the family id and the
 * new value into a map, turns the map into a JSON request body, and subscribes the matching API
 * call. It passes a callback object that holds this presenter and the submitted value, so that
 * callback can drive the loading state and report back to the view.
 */
package com.cybetra.yami.family.presenter;

import java.util.HashMap;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.family.contract.FamilyContract;

import okhttp3.RequestBody;

public class FamilyPresenterImpl extends BasePresenter<FamilyContract.FamilyView> implements FamilyContract.FamilyPresenter {

    @Override
    public void modifyFamilySign(String familyId, String familySign) {
        // Builds a map such as familyId to "42" and familySign to "hi", which createStringJsonBody
        // then turns into the request body.
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        params.put("familySign", familySign);
        RequestBody body = ApiClient.createStringJsonBody(params);

        // FamilySignRequest gets this presenter so it can reach view, showLoading and hideLoading.
        subscribe(ApiClient.getOrderApi().modifyFamilySign(body),new FamilySignRequest(this, familySign));
    }

    @Override
    public void modifyFamilyName(String familyId, String familyName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        params.put("familyName", familyName);
        RequestBody body = ApiClient.createStringJsonBody(params);
        // Mirrors modifyFamilySign but uses the familyName key, the modifyFamilyName endpoint and
        // a FamilyNameRequest callback.
        subscribe(ApiClient.getOrderApi().modifyFamilyName(body),new FamilyNameRequest(this, familyName));
    }
}
