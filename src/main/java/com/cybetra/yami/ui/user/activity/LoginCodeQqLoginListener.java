/*
 * Handles the QQ user-info response. It stores the nickname, the avatar URL and the open id from
 * QqLoginHelper on LoginCodeActivity, then asks its presenter to log in with that open id.
 */
package com.cybetra.yami.ui.user.activity;

import com.tencent.tauth.UiError;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.QqLoginHelper;

import org.json.JSONObject;

class LoginCodeQqLoginListener implements QqLoginHelper.JsonCallback {
    final LoginCodeActivity activity;

    LoginCodeQqLoginListener(LoginCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject response) {
        try {
            // getString throws if either key is missing, which skips the field writes and the
            // login call. The catch only logs the message.
            String nickName = response.getString("nickname");
            String headImgUrl = response.getString("figureurl_qq_2");

            String openId = QqLoginHelper.getInstance().getOpenId();

            activity.openid = openId;
            activity.nickname = nickName;
            activity.headImgUrl = headImgUrl;
            // The first two arguments are empty strings and the third is "1".
            activity.presenter.loginWithCode("", "", "1", openId);
        } catch (Exception e) {
            LogUtils.logInfo("" + e.getMessage());
        }

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
