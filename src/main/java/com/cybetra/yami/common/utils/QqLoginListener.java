/*
 * Handles the QQ login result for a QqLoginHelper. Cancel and error go to the helper's
 * loginListener when one is set, and a warning is treated as a cancel.
 */
package com.cybetra.yami.common.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final QqLoginHelper owner;

    QqLoginListener(QqLoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        if (owner.loginListener != null) {
            owner.loginListener.onCancel();
        }
    }

    @Override
    public void onComplete(Object qqToken) {
        // access$12400 receives the token before getOpenId, getAccessToken and getExpiresIn are
        // read for login. access$13400 then receives loginListener without a null check.
        QqLoginHelper.access$12400(owner, (JSONObject) qqToken);
        //登录QQ
        QqLoginHelper.login(owner.getOpenId(), owner.getAccessToken(), owner.getExpiresIn());
        QqLoginHelper.access$13400(owner, owner.loginListener);
    }

    @Override
    public void onError(UiError uiError) {
        if (owner.loginListener != null) {
            owner.loginListener.onError(uiError);
        }
    }

    @Override
    public void onWarning(int i) {
        if (owner.loginListener != null) {
            owner.loginListener.onCancel();
        }
    }


}
