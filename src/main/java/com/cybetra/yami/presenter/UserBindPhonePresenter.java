/*
 * Sends phone-check, bind and verification-code requests for a bind-phone screen, each through
 * subscribe2 with a callback bound to this presenter. Each method maps its arguments to request
 * fields as noted below.
 */
package com.cybetra.yami.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.FeedbackContract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserBindPhonePresenter extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenter {

    private String phone = "";

    private static final String TAG = "UserBindPhonePresenter";

    @Override
    public void uploadMedia(Context ctx, String url, String voice, String cover) {
        // url is sent as phoneNum and cover as bizType, and RecordCallback also receives both.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", url);
        params.put("bizType", cover);
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().checkPhone(body), new RecordCallback(this, cover, url));
    }

    @Override
    public void uploadImage(String phoneNum, String cover, String url, String code, String codeType) {
        // wechatOpenId and qqOpenId are added only when non-empty. For example, cover "" and url
        // "abc" sends tel, qqOpenId, verifyCode and codeType but no wechatOpenId.
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phoneNum);
        if(!TextUtils.isEmpty(cover)){
            params.put("wechatOpenId", cover);
        }
        if(!TextUtils.isEmpty(url)){
            params.put("qqOpenId", url);
        }
        params.put("verifyCode", code);
        params.put("codeType", codeType);
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().bindPhone(body), new UserIdCallback(this, phoneNum));
    }


    @Override
    public void uploadVideo(String phone, String content, String picUrl, String callMode) {
        // Passes the four arguments through, followed by an empty fifth argument and 10, and
        // DataCallback handles the reply.
        subscribe2(ApiClient.getOrderApi().sendVerifyCode(phone, content, picUrl, callMode, "", 10), new DataCallback(this));
    }

    @Override
    public void onUploadError(String msg) {
        // Reuses sendVerifyCode with msg as the first argument and the other text arguments empty,
        // and DataQueryCallback handles the reply.
        subscribe2(ApiClient.getOrderApi().sendVerifyCode(msg, "", "", "", "", 10), new DataQueryCallback(this));
    }
}
