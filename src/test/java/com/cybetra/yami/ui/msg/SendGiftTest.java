/*
 * Follows a gift through the chat's gift panel. A gift priced 10 is registered, the user buys 100
 * gold through the pay API, and the test marks that user's orders paid on YamiServerStandIn, so
 * the balance starts at 100. Opening GiftPlugin and tapping the give button must record one sent
 * gift and leave 90 gold, that is 100 − 10. It must also add a gift message to the chat adapter.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.UserCentreSteps;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-MSG-5: a gift picked in the chat's gift panel is paid on the server and shown in the chat. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void giftFromThePanelIsPaidAndShownInTheChat() {
        YamiServerStandIn.putGift("501", "玫瑰", 10);
        ConversationActivity chat = ChatSteps.chatWith("13810000016", "13810000015");
        YamiServerStandIn.putRechargeConfig("r15", "6", 100);               // 100 gold bought and paid by this test
        // toBlocking().first() waits for the first emission, so the order exists before the loop
        // below scans the orders.
        com.cybetra.yami.common.http.ApiClient.getUserApi().payAlipay(ChatSteps.me, "6", "1").toBlocking().first();
        // Every order of this user is marked paid, not just the newest; the balance check right
        // after expects them to add up to 100.
        for (java.util.Map<String, Object> o : YamiServerStandIn.orders()) {
            if (ChatSteps.me.equals(o.get("customerId"))) YamiServerStandIn.setOrderPaid((String) o.get("orderNumber"));
        }
        // Checking the balance before the gift makes the later 90 prove a deduction of exactly 10.
        assertEquals(100, YamiServerStandIn.gold(ChatSteps.me));

        AppTestSupport.click(ChatSteps.plugin(chat, "GiftPlugin"));
        assertTrue("the panel lists the gift", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("玫瑰")));
        AppTestSupport.click(AppTestSupport.findShown(chat, "tv_giving"));    // the first gift starts picked

        assertTrue("paid on the server", AppTestSupport.await(() -> YamiServerStandIn.giftsSent(ChatSteps.me) == 1));
        // The result is 100 gold minus the price of 10 set by putGift.
        assertEquals(90, YamiServerStandIn.gold(ChatSteps.me));
        // Both the adapter item of type 4640 and the "x 1" label must be present in the same poll.
        assertTrue("the gift shows in the chat", AppTestSupport.await(() -> chat.getChatAdapter().getData().stream()
                .anyMatch(m -> m.getItemType() == 4640) && AppTestSupport.visibleTexts().contains("玫瑰 x 1")));
    }
}
