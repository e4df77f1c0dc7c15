/*
 * On confirmation, logs a userBack record of type guidPageClose and passes ResultCode.USER_BACK to
 * ToygerActivity.access$15800; cancelling leaves the activity as it is.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class GuidePageCloseCallback implements ToygerActivity.ActivityCallback {
    final ToygerActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "userBack", "type", "guidPageClose");
        ToygerActivity.access$15800(this.activity, ResultCode.USER_BACK);
    }

    GuidePageCloseCallback(ToygerActivity activity) {
        this.activity = activity;
    }
}
