/*
 * Handles the reply to a request to apply to a family: a failure shows the server message as a
 * toast, and success shows a fixed confirmation toast.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;

class FamilyApplyCallback extends HttpCallback<Object> {

    FamilyApplyCallback(GroupMsgClickListener listener) {

    }

    @Override
    protected void onFailure(String msg, int code) {
        super.onFailure(msg, code);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onNext(Object object) {
        ToastUtils.showToast("加入家族的申请已发出");
    }
}
