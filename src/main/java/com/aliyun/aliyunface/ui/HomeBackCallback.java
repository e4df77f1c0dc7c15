/*
 * On confirmation, logs a homeBack userBack record, then calls ToygerActivity.access$15700 with
 * ResultCode.USER_BACK followed by access$14400; cancel does nothing.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class HomeBackCallback implements ToygerActivity.ActivityCallback {
    final ToygerActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "userBack", "type", "homeBack");
        ToygerActivity.access$15700(this.activity, ResultCode.USER_BACK);
        // access$14400 runs only after access$15700, the same method that ToygerMessageHandler
        // calls for message 903.
        ToygerActivity.access$14400(this.activity);
    }

    HomeBackCallback(ToygerActivity activity) {
        this.activity = activity;
    }
}
