/*
 * Covers three wallet journeys on the earnings side. The first opens my-earnings after login,
 * waits for the red-diamond balance read from the server, and checks that the FAQ, exchange and
 * withdraw entries each start the expected activity, read back with nextStarted. The second seeds
 * one exchange pack and selects it in the grid. It checks that submitting only shows a
 * confirmation and that the coins reach the server after the dialog is confirmed. The same test
 * then opens the coin records from the recharge page's title bar and finds the exchange listed
 * there. indexOf locates a pack in the adapter by its coin amount.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.ui.user.activity.ExchangeCoinActivity;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.activity.RechargeDetailActivity;
import com.cybetra.yami.ui.user.activity.WithDrawActivity;
import com.cybetra.yami.ui.user.adapter.ExchangeCoinConfigAdapter;
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-WALLET-5 (my earnings), J-WALLET-6 (exchange red diamonds for coins: check, then confirm), J-WALLET-3 (coin records). */
@RunWith(RobolectricTestRunner.class)
public class WalletEarningsTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void earningsShowTheRedDiamondBalanceAndOpenFaqExchangeAndWithdraw() {
        WalletSteps.login("13800030101");
        MyEarningsActivity page = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        TextView balance = (TextView) AppTestSupport.findShown(page, "tv_my_red_diamond");
        assertTrue(AppTestSupport.await(() -> "0".contentEquals(balance.getText())));   // the server's balance, read on resume

        AppTestSupport.findShown(page, "tv_question").performClick();
        // nextStarted takes the next intent the page started, so each click's intent is read
        // straight after that click, in order.
        Intent faq = AppTestSupport.nextStarted(page);
        assertEquals(XBrowserActivity.class.getName(), faq.getComponent().getClassName());
        // Only the prefix is checked, so anything the page appends to commonProblemUrl still
        // passes.
        assertTrue(faq.getStringExtra("url").startsWith(ApiUrls.commonProblemUrl));
        AppTestSupport.findShown(page, "tv_exchange_coin").performClick();
        assertEquals(ExchangeCoinActivity.class.getName(), AppTestSupport.nextStarted(page).getComponent().getClassName());
        AppTestSupport.findShown(page, "tv_withdraw").performClick();
        assertEquals(WithDrawActivity.class.getName(), AppTestSupport.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void exchangeIsCheckedFirstAndCreditedOnlyAfterTheUserConfirms() {
        // The confirmation below quotes the first argument (0) as the red-diamond price and the
        // second (7301) as the coins, so a user with no diamonds can still take this pack.
        YamiServerStandIn.putExchangeConfig(0, 7301);                 // a pack this new user can afford
        String me = WalletSteps.login("13800030102");
        ExchangeCoinActivity page = Robolectric.buildActivity(ExchangeCoinActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) AppTestSupport.findShown(page, "recycle_view");
        ExchangeCoinConfigAdapter packs = (ExchangeCoinConfigAdapter) grid.getAdapter();
        // The pack list loads asynchronously; waiting for the 7301 pack rather than for a count
        // keeps the test independent of any other packs the server holds.
        assertTrue(AppTestSupport.await(() -> indexOf(packs, 7301) >= 0));
        // The grid must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder; a 4000 px tall frame leaves room for the pack rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        int at = indexOf(packs, 7301);
        // The pack may already be selected by default, so it is clicked only when it is not.
        if (at != packs.getSelectedPosition()) grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        assertEquals(at, packs.getSelectedPosition());

        // Submitting first has the exchange checked and a confirmation shown; the gold assertion
        // after it proves that nothing has been credited yet.
        AppTestSupport.findShown(page, "tv_withdraw_submit").performClick();
        assertTrue("the confirmation quotes the pack", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("将0红钻兑换为7301金币")));
        assertEquals("nothing is exchanged before the user confirms", 0, YamiServerStandIn.gold(me));
        // clickText reports whether a view with that text was found and tapped, so a missing
        // dialog fails here.
        assertTrue(UserCentreSteps.clickText("确定"));
        // Crediting is asynchronous, so the test polls until the server's gold equals the pack's
        // 7301 exactly.
        assertTrue(AppTestSupport.await(() -> YamiServerStandIn.gold(me) == 7301));

        // J-WALLET-3: the recharge page's title-bar button opens the coin records, which list the exchange
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((TitleBar) AppTestSupport.findShown(recharge, "titleBar")).getRightTextView().performClick();
        Intent next = AppTestSupport.nextStarted(recharge);
        assertEquals(RechargeDetailActivity.class.getName(), next.getComponent().getClassName());
        // launch starts the records activity from the captured intent, so it receives whatever
        // extras the recharge page put in it.
        RechargeDetailActivity records = AppTestSupport.launch(next);
        // The records load asynchronously, and the value view only exists once the list has a row.
        assertTrue(AppTestSupport.await(() -> AppTestSupport.findShown(records, "tv_increase_value") != null));
        String row = ((TextView) AppTestSupport.findShown(records, "tv_increase_value")).getText().toString();
        // The row text doubles as the failure message, so a failure shows what the record said.
        assertTrue(row, row.contains("7301"));
    }

    /**
     * A linear scan by coin amount: the first match wins, and -1 means the pack is not loaded yet,
     * which the await above relies on.
     */
    private static int indexOf(ExchangeCoinConfigAdapter packs, int gold) {
        for (int i = 0; i < packs.getData().size(); i++) {
            if (((ExchangeCoinConfigBean) packs.getData().get(i)).gold == gold) return i;
        }
        return -1;
    }
}
