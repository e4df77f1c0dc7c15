/*
 * An HttpCallback for MakePhoneCallBean replies in which start, success, failure and finish all do
 * nothing, so a request completed through it leaves the held activity as it was.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

class PhoneCallCallbackTwo extends HttpCallback<MakePhoneCallBean> {
    final SingleCallActivity activity;

    PhoneCallCallbackTwo(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onSuccess(MakePhoneCallBean makePhoneCallBean) {

    }

    @Override
    protected void onFailure(String str) {

    }

    @Override
    public void onFinish() {

    }
}
