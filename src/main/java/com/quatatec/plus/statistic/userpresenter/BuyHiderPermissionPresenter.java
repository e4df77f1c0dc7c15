/*
 * Loads the hider privilege offer and the user's balances, and buys the privilege. Each request
 * posts an empty JSON body. A successful purchase tells the view and then reloads the balance. A
 * failed purchase opens the recharge dialog or shows a toast, chosen by the server's code, and
 * then reports false to the view.
 */
package com.quatatec.plus.statistic.userpresenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.HiderPermissionConfigBean;
import com.cybetra.yami.ui.user.bean.MyBalanceBean;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.plus.statistic.usercontract.BuyHiderPermissionContract;

import java.util.HashMap;

/**
 * The hider privilege offer and my balances; the purchase is paid on the server, which answers code
 * 2001 when the coin balance is short (then the recharge sheet opens).
 */
public class BuyHiderPermissionPresenter extends BasePresenter<BuyHiderPermissionContract.View> {
    /**
     * The code is compared against the one given to the two-argument onFailure.
     */
    private static final int CODE_BALANCE_SHORT = 2001;

    public void loadPermissionConfig() {
        subscribe2(ApiClient.getOrderApi().getHiderPermissionConfig(ApiClient.createStringJsonBody(new HashMap<>())),
            new HttpCallback<HiderPermissionConfigBean>() {
                @Override
                protected void onSuccess(HiderPermissionConfigBean config) {
                    // A null config is dropped, so the view keeps whatever it showed before.
                    if (view != null && config != null) {
                        view.showConfig(config);
                    }
                }
            });
    }

    public void loadBalance() {
        subscribe2(ApiClient.getOrderApi().getMyBalance(ApiClient.createStringJsonBody(new HashMap<>())),
            new HttpCallback<MyBalanceBean>() {
                @Override
                protected void onSuccess(MyBalanceBean balance) {
                    if (view != null && balance != null) {
                        view.showBalance(balance);
                    }
                }
            });
    }

    public void buyPermission() {
        subscribe2(ApiClient.getOrderApi().buyHiderPermission(ApiClient.createStringJsonBody(new HashMap<>())),
            new HttpCallback<Object>() {
                @Override
                protected void onSuccess(Object result) {
                    if (view != null) {
                        view.onPurchaseResult(true);
                    }
                    // The balance reload runs even when no view is attached; loadBalance checks
                    // for a view itself before showing anything.
                    loadBalance();
                }

                @Override
                protected void onFailure(String msg, int code) {
                    if (view == null) {
                        return;
                    }
                    // For example, code 2001 opens the recharge dialog and shows no toast, while
                    // any other code shows msg as a toast.
                    if (code == CODE_BALANCE_SHORT) {
                        view.showRechargeDialog();
                    } else {
                        ToastUtils.show(msg);
                    }
                    // The view gets false after either the dialog or the toast.
                    view.onPurchaseResult(false);
                }
            });
    }
}
