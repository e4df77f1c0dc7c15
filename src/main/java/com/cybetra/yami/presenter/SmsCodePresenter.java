package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.BindPhoneContract2;

/**
 * The number is kept in the callback so the view can be told which number the request was for.
 */
public class SmsCodePresenter extends BasePresenter<BindPhoneContract2.BindPhoneView> implements BindPhoneContract2.BindPhonePresenter {

    @Override
    public void sendCode(String phoneNum) {
        subscribe2(ApiClient.getOrderApi().updateNick(phoneNum), new SmsCodeCallback(this, phoneNum));
    }
}
