package com.quatatec.plus.statistic.usercontract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.HiderPermissionConfigBean;
import com.cybetra.yami.ui.user.bean.MyBalanceBean;

/**
 * Buying the room invisibility (hider) privilege: its offer, my balances, the purchase.
 */
public interface BuyHiderPermissionContract {

    interface View extends BaseView {
        void showConfig(HiderPermissionConfigBean permissionConfig);

        void showBalance(MyBalanceBean myBalance);

        void onPurchaseResult(boolean success);

        /** The balance is short of the price. */
        void showRechargeDialog();
    }
}
