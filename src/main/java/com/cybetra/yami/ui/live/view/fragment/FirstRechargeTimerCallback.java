/*
 * When the timer fires, it records in preferences, under keys carrying the customer id, that the
 * first-recharge offer was shown once more and shown this session. It then asks the presenter for
 * the bonus data.
 */
package com.cybetra.yami.ui.live.view.fragment;

import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.RxTimer;
import com.quatatec.plus.statistic.util.SpUtil;

/**
 * 30 s in the room: the first-recharge offer shows (once this session, at most twice in all).
 */
class FirstRechargeTimerCallback implements RxTimer.RxAction {
    private final AudienceFragment fragment;
    private final int count;

    FirstRechargeTimerCallback(AudienceFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void action(long number) {
        // count is the total before this showing, passed in by the creator; with count 1 the
        // stored total becomes 2. The customer id in each key keeps every account's counters
        // apart.
        SpUtil.putInt("FIRST_RECHARGE_DIALOG_SHOW_COUNT" + LoginManager.getCustomerId(), count + 1);
        SpUtil.putBoolean("FIRST_RECHARGE_DIALOG_SHOWED_THIS_TIME" + LoginManager.getCustomerId(), true);
        // The counters are written even when the presenter is gone and no request goes out.
        if (fragment.presenter != null) {
            fragment.presenter.requestFirstChargeBonus();
        }
    }
}
