/*
 * sendCode sends the number through the order API's updateNick call. It gives SmsCodeCallback the
 * same number so that callback's success handler can hand it to the view.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.ModifyNickNameContract;

public class SmsCodePresenter extends BasePresenter<ModifyNickNameContract.BindPhoneView> implements ModifyNickNameContract.BindPhonePresenter {

    @Override
    public void sendCode(String phoneNum) {
        subscribe2(ApiClient.getOrderApi().updateNick(phoneNum), new SmsCodeCallback(this, phoneNum));
    }
}
