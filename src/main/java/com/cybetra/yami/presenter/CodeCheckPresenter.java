package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.ModifyNickContract;

/**
 * phoneNum (the signature) goes to setSignName and is also kept in the callback, so showNick can receive it on
 * success.
 */
public class CodeCheckPresenter extends BasePresenter<ModifyNickContract.ModifyNickView> implements ModifyNickContract.ModifyNickPresenter {

    @Override
    public void submitNick(String phoneNum) {
        subscribe2(ApiClient.getOrderApi().setSignName(phoneNum), new CodeCheckCallback(this, phoneNum));
    }
}
