/*
 * Submits user feedback through the user API using the reset-password view contract. The content
 * and contact go out in a JSON body, and FeedbackCallback reports the result.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.ResetPasswordContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackPresenter extends BasePresenter<ResetPasswordContract.ResetPasswordView> implements ResetPasswordContract.ResetPasswordPresenter {
    /**
     * No validation happens here; content and contact are put into the map as given, including
     * empty or null values.
     */
    @Override
    public void submitReset(String content, String contact) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("contact", contact);
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        Observable<BaseResponse> observable = ApiClient.getUserApi().submitFeedback(requestBody);
        subscribe2(observable, new FeedbackCallback(this));
    }

}
