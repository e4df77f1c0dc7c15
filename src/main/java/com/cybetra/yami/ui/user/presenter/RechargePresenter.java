/*
 * Loads what the recharge sheet shows and creates payment orders, passing each result to the
 * attached view. loadData asks for the amounts for the "ANDROID" platform and then calls
 * refreshGoldInfo, which is public so it can also be called alone. Both order methods send the
 * amount, remote IP and pay type. The WeChat order goes to the user API as a JSON body, the Alipay
 * order to the order API as a plain map, and a failure of either shows a toast. Replies that
 * arrive when the view is null are dropped.
 */
package com.cybetra.yami.ui.user.presenter;

import android.content.Context;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.GoldInfo;
import com.cybetra.yami.ui.user.bean.PayWxInfo;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.ui.user.contract.RechargeContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the quick recharge sheet: recharge amounts, coin balance, and the WeChat / China
 * UMS (Alipay) orders, on the same endpoints as the recharge page.
 */
public class RechargePresenter extends BasePresenter<RechargeContract.View> {

    public void loadData() {
        subscribe2(ApiClient.getUserApi().getRechargeConfigList("ANDROID"), new HttpCallback<List<RechargeConfigBean>>() {
            @Override
            protected void onSuccess(List<RechargeConfigBean> data) {
                if (view != null) {
                    // The amount list is passed on as received.
                    view.queryRechargeAmountListSuccess(data);
                }
            }
        });
        refreshGoldInfo();
    }

    public void refreshGoldInfo() {
        // The balance request is sent with an empty parameter map.
        subscribe2(ApiClient.getOrderApi().getGoldInfo(new HashMap<>()), new HttpCallback<GoldInfo>() {
            @Override
            protected void onSuccess(GoldInfo data) {
                if (view != null) {
                    view.queryGoldInfoSuccess(data);
                }
            }
        });
    }

    public void rechargeByWx(Context context, String amount, String remoteIp, String rechargePayType) {
        Map<String, String> params = new HashMap<>();
        // amount stays a string and goes to the server unchanged.
        params.put("amount", amount);
        params.put("remoteIp", remoteIp);
        params.put("rechargePayType", rechargePayType);
        // createStringJsonBody wraps the params in a JSON body, unlike rechargeByYlAlipay, which
        // passes the map directly.
        subscribe2(ApiClient.getUserApi().createRechargeOrder(ApiClient.createStringJsonBody(params)), new HttpCallback<PayWxInfo>() {
            @Override
            protected void onSuccess(PayWxInfo data) {
                if (view != null) {
                    view.wxPayRechargeSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure only the toast appears; the view is not told.
                ToastUtils.showToast(msg);
            }
        });
    }

    public void rechargeByYlAlipay(String amount, String remoteIp, String rechargePayType) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("remoteIp", remoteIp);
        params.put("rechargePayType", rechargePayType);
        // The map goes to createAlipayOrder as it is, and the PayWxInfo-style wrapping above is
        // not applied.
        subscribe2(ApiClient.getOrderApi().createAlipayOrder(params), new HttpCallback<YlAlipayInfo>() {
            @Override
            protected void onSuccess(YlAlipayInfo data) {
                if (view != null) {
                    // The view receives the YlAlipayInfo reply unchanged.
                    view.ylAliPayRechargeSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
