/*
 * Walks the full-page recharge flow from the Mine tab: login lands on the main screen, and the
 * recharge entry on tab 2 starts RechargeActivity, which the test launches from the captured
 * intent. Three payments follow on the same page. First, the default way of paying, with no app
 * installed, makes no order. Second, the ll_zfb option, with the pay app answering cancelled,
 * makes an unpaid 300-coin order and no credit. Third, after setResultForTest sets the plugin's
 * result, the second order is marked paid on the server and the page reads the balance again as
 * 300. myOrders keeps only this user's orders.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.adapter.RechargeConfigAdapter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-WALLET-1: recharge coins from the Mine tab: pick a pack, pay, the balance is read again. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void rechargeOrdersThePickedPackAndCreditsItOnlyWhenPaid() {
        YamiServerStandIn.putRechargeConfig("r6", "6", 60);       // the first pack is the default
        YamiServerStandIn.putRechargeConfig("r30", "30", 300);
        // loginToMain returns the main activity after login; the server id is then looked up from
        // the same number.
        MainActivity main = UserCentreSteps.loginToMain("13812000101");
        String me = YamiServerStandIn.customerIdOf("13812000101");
        // Tab index 2 is the one holding tv_recharge.
        UserCentreSteps.openTab(main, 2);
        UserCentreSteps.tap(UserCentreSteps.view(main, "tv_recharge"));
        Intent open = AppTestSupport.nextStarted(main);
        assertEquals(RechargeActivity.class.getName(), open.getComponent().getClassName());
        RechargeActivity page = AppTestSupport.launch(open);

        RecyclerView grid = (RecyclerView) AppTestSupport.findShown(page, "recycle_view");
        RechargeConfigAdapter packs = (RechargeConfigAdapter) grid.getAdapter();
        // Both packs must have loaded before the default check, which looks at the first one.
        assertTrue(AppTestSupport.await(() -> packs.getData().size() == 2));
        assertTrue("the server's default pack is checked", packs.getData().get(0).isCheck());
        TextView balance = (TextView) AppTestSupport.findShown(page, "tv_rechargeamount");
        assertTrue(AppTestSupport.await(() -> "0".contentEquals(balance.getText())));

        AppTestSupport.click(AppTestSupport.findShown(page, "tv_pay"));      // WeChat, the default way, is not installed
        // Half a second lets any order request the tap might have sent arrive, so the zero count
        // below means something.
        UserCentreSteps.settle(500);
        assertEquals("no WeChat app: no order", 0, myOrders(me).size());

        // Laid out first so position 1 has a view holder to click; 4000 px of height fits both
        // packs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();    // the 30 yuan pack
        assertTrue(packs.getData().get(1).isCheck());
        AppTestSupport.click(AppTestSupport.findShown(page, "ll_zfb"));
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_pay"));      // the pay app answers: cancelled
        assertTrue(AppTestSupport.await(() -> myOrders(me).size() == 1));
        // A gold of 300 ties the order to the 30 yuan pack rather than to the default 60.
        assertEquals("300", String.valueOf(myOrders(me).get(0).get("gold")));
        // Gives the cancelled payment 1.5 s to play out before the test checks that neither the
        // server nor the page credited any coins.
        UserCentreSteps.settle(1500);
        assertEquals("unpaid: no coins", 0, YamiServerStandIn.gold(me));
        assertEquals("0", balance.getText().toString());

        UnifyPayPlugin.setResultForTest("0000", "");                          // this time the user pays
        AppTestSupport.click(AppTestSupport.findShown(page, "tv_pay"));
        assertTrue(AppTestSupport.await(() -> myOrders(me).size() == 2));
        // Only the second order is marked paid; the first keeps the status unpaid, which the last
        // line checks.
        YamiServerStandIn.setOrderPaid(String.valueOf(myOrders(me).get(1).get("orderNumber")));
        assertTrue("the page reads the balance again after paying",
                AppTestSupport.await(() -> "300".contentEquals(balance.getText())));
        assertEquals("unpaid", myOrders(me).get(0).get("status"));
    }

    private static List<Map<String, Object>> myOrders(String me) {
        return YamiServerStandIn.orders().stream().filter(o -> me.equals(o.get("customerId"))).collect(Collectors.toList());
    }
}
