/*
 * Interprets a QQ SDK response for a QqLoginHelper and reports to a ResultCallback, which must be
 * non-null because every event calls it unchecked.
 */
package com.cybetra.yami.common.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqResultHandler implements IUiListener {

    final QqLoginHelper owner;
    final QqLoginHelper.ResultCallback callback;

    QqResultHandler(QqLoginHelper owner, QqLoginHelper.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onComplete(Object qqToken) {
        // A missing ret yields an error message, and a non-zero ret yields onSuccess with false
        // and the raw JSON. Only ret 0 continues into access$13800 with the same callback.
        Integer ret = QqLoginHelper.access$13500(owner, "ret", (JSONObject) qqToken, null);
        if (ret != null) {
            int statusCode = ret;
            if (statusCode != 0) {
                callback.onSuccess(false, (JSONObject) qqToken);
            } else {
                QqLoginHelper.access$13800(owner, callback);
            }
        } else {
            callback.onError("Json解析出错");
        }
    }

    @Override
    public void onError(UiError uiError) {
        callback.onError(uiError.errorDetail);
    }

    @Override
    public void onWarning(int i) {
        // no-op
    }
}
