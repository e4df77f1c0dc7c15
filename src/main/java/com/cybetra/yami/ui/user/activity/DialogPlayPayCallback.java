/*
 * Handles a payment result only while the dialog is still added: success shows a message, posts a
 * refresh event, opens the recharge success screen and dismisses the dialog; failure shows a
 * message and a toast.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.Intent;
import android.widget.Toast;

import com.chinaums.pppay.unify.d_2;
import com.quatatec.lib_component_common.util.EventBusUtils;

class DialogPlayPayCallback implements d_2 {
    final DialogPlayActivity activity;

    DialogPlayPayCallback(DialogPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String resultCode, String resultInfo) {
        if(this.activity.isAdded()) {
            // Only "0000" counts as success; any other code, null included, takes the failure
            // branch.
            if("0000".equals(resultCode)) {
                this.activity.showPayMessage("支付宝支付", "支付成功");
                EventBusUtils.postEventWithObject("EVENT_PAY_SUCCESS_REFRESH_FIRST_RECHARGE", "");
                Intent intent = new Intent(this.activity.context, RechargeSuccessActivity.class);
                intent.putExtra("fromFirstCharge", true);
                // Two zeros are appended, e.g. amount 6 gives "600", which the success screen
                // trims back to 6 for its gift line.
                intent.putExtra("money", this.activity.amount + "00");
                intent.putExtra("LUCK_COUNT", this.activity.luckCount);
                this.activity.startActivity(intent);
                this.activity.dismissAllowingStateLoss();
            } else {
                this.activity.showPayMessage("支付宝支付", "支付失败");
                Toast.makeText(this.activity.context, "支付未能成功，请尝试打开支付宝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
