/*
 * Receives WeChat's result intent, in onCreate, or in onNewIntent when the activity is already
 * running. It passes the intent to the IWXAPI, which calls onReq or onResp. A request only closes
 * the page. A pay response becomes an event, and any other response type posts nothing. In every
 * case the activity finishes at once.
 */
package com.cybetra.yami.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's callback page: posts recharge_wechat_success with "0" when WeChat reports the
 * payment done and "-1" otherwise; the recharge screens then re-read the balance.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than ERR_OK, whether the user cancelled or the payment failed,
            // is posted as "-1".
            EventBusUtils.postEventWithObject("recharge_wechat_success",
                    resp.errCode == BaseResp.ErrCode.ERR_OK ? "0" : "-1");
        }
        finish();
    }
}
