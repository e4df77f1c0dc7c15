/*
 * Fans each QQ SDK IUiListener event out to up to two callbacks, a JsonCallback and a
 * ResultCallback; a null one is skipped. On completion the SDK's object is cast to JSONObject and
 * reported to both, the result callback with a true flag. Errors reach the JSON callback as the
 * UiError itself and the result callback as its toString text. Warnings are ignored.
 */
package com.cybetra.yami.common.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqCallbackAdapter implements IUiListener {

    final QqLoginHelper owner;
    final QqLoginHelper.JsonCallback jsonCallback;
    final QqLoginHelper.ResultCallback resultCallback;

    QqCallbackAdapter(QqLoginHelper owner, QqLoginHelper.JsonCallback jsonCallback, QqLoginHelper.ResultCallback resultCallback) {
        this.owner = owner;
        this.jsonCallback = jsonCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCancel() {
        if (jsonCallback != null) {
            jsonCallback.onCancel();
        }
        if (resultCallback != null) {
            resultCallback.onCancel();
        }
    }

    @Override
    public void onComplete(Object qqToken) {
        if (jsonCallback != null) {
            jsonCallback.onSuccess((JSONObject) qqToken);
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(true, (JSONObject) qqToken);
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (jsonCallback != null) {
            jsonCallback.onError(uiError);
        }
        if (resultCallback != null) {
            resultCallback.onError(uiError.toString());
        }
    }

    @Override
    public void onWarning(int i) {
        // no-op
    }
}
