/*
 * Confirmation step behind CloseButtonClickListener. On confirm it logs a userBack record of type
 * pressCloseButton, then passes ResultCode.USER_BACK to ToygerActivity.access$15800; cancel does
 * nothing.
 */
package com.aliyun.aliyunface.ui;

import com.aliyun.aliyunface.constants.ResultCode;
import com.aliyun.aliyunface.log.AliyunLogger;
import com.aliyun.aliyunface.log.RecordLevel;

class ExitPressCallback implements ToygerActivity.ActivityCallback {
    final CloseButtonClickListener parent;

    @Override
    public void onConfirm() {
        AliyunLogger.getInstance().record(RecordLevel.LOG_INFO, "userBack", "type", "pressCloseButton");
        // The activity is reached through the parent listener rather than through a field of this
        // class.
        ToygerActivity.access$15800(this.parent.activity, ResultCode.USER_BACK);
    }

    @Override
    public void onCancel() {
    }

    ExitPressCallback(CloseButtonClickListener parent) {
        this.parent = parent;
    }
}
