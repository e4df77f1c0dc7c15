/*
 * Receives QQ login results for QQLoginActivity. On success it posts the helper's OpenID under
 * QQ_LOGIN_SUCESS, which OneKeyLoginPresenter turns into a token login. Cancel and error also
 * close the activity, and cancel shows a toast as well.
 */
package com.cybetra.yami.ui.user.activity;

import com.blankj.utilcode.util.f_2;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.tencent.tauth.UiError;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.QqLoginHelper;

import org.json.JSONObject;

/**
 * QQ登录回调处理
 */
class QqLoginCallback implements QqLoginHelper.JsonCallback {
    final QQLoginActivity activity;

    QqLoginCallback(QQLoginActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(JSONObject obj) {
        try {
            // getString throws if nickname or figureurl_qq_2 is absent. In that case the event is
            // not posted, the activity is not finished, and only the message is logged.
            String nickName = obj.getString("nickname");
            // 头像
            String headImg = obj.getString("figureurl_qq_2");
            EventBusUtils.postEventWithObject("QQ_LOGIN_SUCESS", QqLoginHelper.getInstance().getOpenId());
            activity.finish();
        } catch (Exception e) {
            LogUtils.i(e.getMessage() + "");
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.show(f_2.e() + "");
        activity.finish();
    }

    @Override
    public void onError(UiError uiError) {
        activity.finish();
    }
}
