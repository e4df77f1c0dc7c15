/*
 * Handles payment messages on the given Looper for DialogPlayActivity: what 1 carries a result map
 * that is parsed into a PayResult, what 10 shows a toast, and every other value is ignored. Both
 * handled branches first check activity.isAdded(), so messages that arrive after the dialog is
 * detached have no effect.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.mvp.user.pay.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final DialogPlayActivity activity;

    PayResultHandler(DialogPlayActivity dialogPlayActivity, Looper looper) {
        super(looper);
        this.activity = dialogPlayActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 10 && this.activity.isAdded()) {
                this.activity.showToast3("000");
                return;
            }
            return;
        }
        // what == 1：支付宝支付结果
        if (this.activity.isAdded()) {
            // Only status "9000" counts as success: it posts a refresh event, opens
            // RechargeSuccessActivity and dismisses the dialog; any other status shows the failure
            // message and a toast.
            PayResult payResult = new PayResult((Map) message.obj);
            payResult.parse();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                this.activity.showPayMessage("支付宝支付", "支付成功");
                EventBusUtils.postEventWithObject("EVENT_PAY_SUCCESS_REFRESH_FIRST_RECHARGE", "");
                Intent intent = new Intent(this.activity.mContext, RechargeSuccessActivity.class);
                intent.putExtra("fromFirstCharge", true);
                // Appends the text "00" to amount by string concatenation, so an amount that
                // prints as 6 is sent as "600".
                intent.putExtra("money", this.activity.amount + "00");
                intent.putExtra("LUCK_COUNT", this.activity.luckCount);
                this.activity.startActivity(intent);
                // dismissAllowingStateLoss lets the dismissal proceed even if the state has
                // already been saved, which can happen because this runs from a posted message.
                this.activity.dismissAllowingStateLoss();
            } else {
                this.activity.showPayMessage("支付宝支付", "支付失败");
                Toast.makeText(this.activity.mContext, "支付未能成功，请尝试打开支付宝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
