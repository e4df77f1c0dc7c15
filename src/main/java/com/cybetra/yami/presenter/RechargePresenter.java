/*
 * Presenter for the recharge screen. Each public method sends one request and hands the reply to
 * its own callback class, which updates the view. Two methods load recharge configuration for the
 * ANDROID platform and one loads the gold balance. The other two create a recharge order from
 * amount, remote IP and pay type.
 */
package com.cybetra.yami.presenter;

import android.content.Context;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.RechargeContract;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;
import com.cybetra.yami.ui.user.bean.GoldInfo;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView> implements RechargeContract.RechargePresenter {
    LoadingDialogHelper appConfig;

    /**
     * Loads the recharge configuration for the ANDROID platform; RechargeConfigCallback handles
     * the reply.
     */
    @Override
    public void refreshBalance() {
        subscribe2(ApiClient.getUserApi().getRechargeConfig("ANDROID"), new RechargeConfigCallback(this));
    }

    /**
     * Loads the recharge configuration list for the ANDROID platform; RechargeConfigListCallback
     * handles the reply.
     */
    @Override
    public void cancelPay() {
        subscribe2(ApiClient.getUserApi().getRechargeConfigList("ANDROID"), new RechargeConfigListCallback(this));
    }

    /**
     * Requests the gold balance with an empty parameter map; GoldInfoCallback shows it, or shows
     * null on error.
     */
    @Override
    public void showPayResult() {
        Map<String, String> params = new HashMap<>();
        Observable<BaseResponse<GoldInfo>> observable = ApiClient.getOrderApi().getGoldInfo(params);
        subscribe2(observable, new GoldInfoCallback(this));
    }

    /**
     * Creates a recharge order through the user API with a JSON body of amount, remoteIp and
     * rechargePayType; the Context goes to PayWxDialogCallback along with the reply.
     */
    @Override
    public void startPay(Context context, String amount, String remoteIp, String rechargePayType) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("remoteIp", remoteIp);
        params.put("rechargePayType", rechargePayType);
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getUserApi().createRechargeOrder(requestBody), new PayWxDialogCallback(this, context));
    }

    /**
     * Takes the same three fields as startPay but passes them as a plain map to the order API's
     * createAlipayOrder; AlipayInfoCallback sends the result to showAlipayPay.
     */
    @Override
    public void createOrder(String amount, String remoteIp, String rechargePayType) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("remoteIp", remoteIp);
        params.put("rechargePayType", rechargePayType);
        Observable<BaseResponse<YlAlipayInfo>> observable = ApiClient.getOrderApi().createAlipayOrder(params);
        subscribe2(observable, new AlipayInfoCallback(this));
    }

}
