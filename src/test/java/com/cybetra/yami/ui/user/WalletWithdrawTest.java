/*
 * Seeds two withdraw options and gives a logged-in user 2500 red diamonds, then opens the withdraw
 * page from my-earnings. With no bank card, submitting applies nothing. With a card bound on the
 * server, the user picks the 2000-diamond option and submits; this first routes to the real-name
 * SMS check and leaves the diamonds untouched. Once the server marks the user real-named, a second
 * submit records one withdrawal of 100 and leaves 500 diamonds. A last submit with 500 left must
 * change nothing.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cybetra.yami.ui.user.activity.VerifyPhoneActivity;
import com.cybetra.yami.ui.user.activity.WithDrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-WALLET-7: withdraw red diamonds to the bound card; the real-name gate sends the user to the SMS check first. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void withdrawAsksForRealNameFirstThenTakesTheChosenOptionsDiamonds() {
        // Each option pairs a cash amount with its red-diamond price, 50 for 1000 and 100 for
        // 2000, as the later checks expect.
        YamiServerStandIn.putWithdrawConfig("50", 1000);
        YamiServerStandIn.putWithdrawConfig("100", 2000);
        String me = WalletSteps.login("13812000201");
        YamiServerStandIn.addDiamonds(me, 2500);

        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        while (org.robolectric.Shadows.shadowOf(earnings).getNextStartedActivity() != null) ;   // screens the login opened
        AppTestSupport.findShown(earnings, "tv_withdraw").performClick();
        WithDrawActivity noCard = AppTestSupport.launch(AppTestSupport.nextStarted(earnings));
        // A non-empty balance shows that the page has loaded before the card line is read.
        assertTrue(AppTestSupport.await(() -> ((TextView) UserCentreSteps.view(noCard, "tv_balance")).getText().length() > 0));
        assertEquals("未绑定银行卡", ((TextView) UserCentreSteps.view(noCard, "tv_bank")).getText().toString());
        AppTestSupport.click(UserCentreSteps.view(noCard, "tv_withdraw_submit"));
        // Half a second for any request the tap might send, so the empty list below shows that
        // none was made.
        UserCentreSteps.settle(500);
        assertTrue("no card: nothing is applied", YamiServerStandIn.withdrawals().isEmpty());

        // The card is bound on the server only, and a fresh withdraw page is opened so it reads
        // the card.
        YamiServerStandIn.putBankCard(me, 7, "中国农业银行", "6228");
        AppTestSupport.findShown(earnings, "tv_withdraw").performClick();
        WithDrawActivity page = AppTestSupport.launch(AppTestSupport.nextStarted(earnings));
        TextView balance = (TextView) UserCentreSteps.view(page, "tv_balance");
        RecyclerView options = (RecyclerView) UserCentreSteps.view(page, "recycle_view");
        // All three must hold together: a balance of 2500, both options, and the card line built
        // from the bank name and the card digits with a space between them.
        assertTrue(AppTestSupport.await(() -> "2500".contentEquals(balance.getText()) && options.getAdapter().getItemCount() == 2
                && ((TextView) UserCentreSteps.view(page, "tv_bank")).getText().toString().equals("中国农业银行 6228")));

        // The options list is laid out so position 1 has a view holder to click.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 2000);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();      // 100 yuan for 2000 red diamonds
        AppTestSupport.click(UserCentreSteps.view(page, "tv_withdraw_submit"));
        // The gate is read as an intent and not launched, so the withdraw page stays in front for
        // the next submit.
        Intent gate = AppTestSupport.nextStarted(page);
        assertEquals("not real-named: the SMS check of the real-name flow", VerifyPhoneActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(VerifyPhoneActivity.BIZ_TYPE_REAL_NAME, gate.getStringExtra(VerifyPhoneActivity.BIZ_TYPE_KEY));
        // The diamonds are unchanged: the gate stops the withdrawal before any is applied.
        assertEquals(2500, YamiServerStandIn.diamonds(me));

        YamiServerStandIn.setRealNameVerified(me);
        AppTestSupport.click(UserCentreSteps.view(page, "tv_withdraw_submit"));
        // 2500 - 2000 = 500: the page reads the balance again after the withdrawal goes through.
        assertTrue("the balance is read again", AppTestSupport.await(() -> "500".contentEquals(balance.getText())));
        assertEquals(1, YamiServerStandIn.withdrawals().size());
        // The amount is the cash figure of option 1, stored as the string 100.
        assertEquals("100", YamiServerStandIn.withdrawals().get(0).get("amount"));

        AppTestSupport.click(UserCentreSteps.view(page, "tv_withdraw_submit"));   // 500 left: not enough for 100 yuan
        // After a second, neither the diamonds nor the withdrawal count has moved, because 500 is
        // below the 2000 that the chosen option needs.
        UserCentreSteps.settle(1000);
        assertEquals(500, YamiServerStandIn.diamonds(me));
        assertEquals(1, YamiServerStandIn.withdrawals().size());
    }
}
