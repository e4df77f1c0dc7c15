/*
 * HTTP callback for a phone-call request that keeps the BaseActivity making it. Its begin,
 * success, error and completion callbacks all have empty bodies.
 */
package com.cybetra.yami.common.base;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

class MakePhoneCallSubscriber extends HttpCallback<MakePhoneCallBean> {
    final BaseActivity activity;


    MakePhoneCallSubscriber(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onBegin() {

    }

    @Override
    protected void _onNext(MakePhoneCallBean bean) {

    }

    @Override
    protected void onError(String errorMsg) {

    }

    @Override
    public void onComplete() {

    }
}
