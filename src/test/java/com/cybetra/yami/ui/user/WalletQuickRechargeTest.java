/*
 * Opens the quick recharge sheet on a bare FragmentActivity host, picks the second of two seeded
 * packs, and pays twice. The first order stays unpaid, so after the host is paused and resumed the
 * sheet must still be there and the balance unchanged. The second order is marked paid on the
 * server before the resume, after which the sheet must close and the user hold 120 coins. myOrders
 * filters the server's orders by this user's id, so the counts ignore other users' orders.
 */
package com.cybetra.yami.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.adapter.RechargeDialogAdapter;
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/** J-WALLET-2: the quick recharge sheet pays in place and closes only once the balance has risen. */
@RunWith(RobolectricTestRunner.class)
public class WalletQuickRechargeTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void sheetStaysOpenWhileUnpaidAndClosesWhenTheBalanceRises() {
        YamiServerStandIn.putRechargeConfig("q6", "6", 60);
        YamiServerStandIn.putRechargeConfig("q12", "12", 120);
        String me = WalletSteps.login("13812000501");
        // The host is kept as a controller rather than as an activity so the test can pause and
        // resume it later, which is how a return from the pay app is played out.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // as its callers do (e.g. the red packet editor when coins run short)
        RechargeDialogFragment sheet = RechargeDialogFragment.Companion.newInstance(host.get(), "send_red_packet");
        sheet.show(host.get().getSupportFragmentManager(), "RechargeDialogFragment");
        // show commits the fragment asynchronously, so the test waits for its view before using
        // it.
        AppTestSupport.await(() -> sheet.getView() != null);
        View root = sheet.getView();
        RecyclerView grid = root.findViewById(R.id.recycle_view);
        RechargeDialogAdapter packs = (RechargeDialogAdapter) grid.getAdapter();
        TextView balance = root.findViewById(R.id.tv_recharge_amount);
        // Both seeded packs and the server's zero balance must be loaded before any tap is made.
        assertTrue(AppTestSupport.await(() -> packs.getData().size() == 2 && "0".contentEquals(balance.getText())));
        assertTrue("the default pack is checked", packs.getData().get(0).isCheck());

        // Laying the grid out gives it view holders; without this,
        // findViewHolderForAdapterPosition returns null and the click below would throw.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();      // 12 yuan
        // view_pay_ali is picked before confirming, so the order is made with that way of paying.
        AppTestSupport.click(root.findViewById(R.id.view_pay_ali));
        AppTestSupport.click(root.findViewById(R.id.tv_confirm));
        // The order is placed asynchronously; its gold of 120 ties it to the 12 yuan pack at
        // position 1, not to the default 60.
        assertTrue(AppTestSupport.await(() -> myOrders(me).size() == 1));
        assertEquals("120", String.valueOf(myOrders(me).get(0).get("gold")));
        host.pause().resume();                                                  // back from the pay app, unpaid
        // Lets 1000 ms of the sheet's work run, so its check after the resume has answered before
        // the assertions.
        UserCentreSteps.settle(1000);
        assertTrue("unpaid: the sheet stays", sheet.isAdded());
        assertEquals(0, YamiServerStandIn.gold(me));

        // Confirming again places a second order, while the first stays unpaid on the server.
        AppTestSupport.click(root.findViewById(R.id.tv_confirm));
        assertTrue(AppTestSupport.await(() -> myOrders(me).size() == 2));
        UserCentreSteps.settle(2000);       // the server holds the order before the app has its answer and opens the pay app
        YamiServerStandIn.setOrderPaid(String.valueOf(myOrders(me).get(1).get("orderNumber")));   // this time the user paid
        // This resume is what makes the sheet read the balance again; with the order paid it sees
        // 120 and dismisses itself, as the next two lines check.
        host.pause().resume();
        assertTrue("paid: the balance rose and the sheet closes", AppTestSupport.await(() -> !sheet.isAdded()));
        assertEquals(120, YamiServerStandIn.gold(me));
    }

    /**
     * The server's order list holds every customer's orders, so they are filtered by customerId.
     */
    private static List<Map<String, Object>> myOrders(String me) {
        return YamiServerStandIn.orders().stream().filter(o -> me.equals(o.get("customerId"))).collect(Collectors.toList());
    }
}
