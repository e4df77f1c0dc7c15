/*
 * Verifies the unanswered conversation list. The current user receives one message each from b and
 * c, then sends a reply to c, so only b's conversation ends with a message from the other side.
 * The test opens the messages tab, taps the unanswered entry, launches
 * UnAnswerConversationActivity, and reads the target ids from its fragment's adapter. Those ids
 * must be exactly [b].
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.activity.UnAnswerConversationActivity;
import com.cybetra.yami.ui.msg.fragment.ConversationListFragment;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-MSG-9: the messages tab's "unanswered" entry lists only the chats whose last message came from the other side. */
@RunWith(RobolectricTestRunner.class)
public class UnansweredConversationsTest {
    static {
        AppTestSupport.init();
    }

    /**
     * Delivers a private text from one id to another; the sender's name is a prefix plus its id,
     * so each sender gets a distinct name.
     */
    private static void receive(String me, String from, String body) {
        RongIMClient.deliverMessage(me, Conversation.ConversationType.PRIVATE, from, from,
                MessageBuilder.createTextMessageFrom(me, new UserEntity(from, "网友" + from, "", "", "", 2, 22), null, body));
    }

    @Test
    public void onlyChatsAwaitingMyReplyAreListed() {
        // The first two users log in only so that their customer ids exist; the user logged into
        // main last is the current one.
        UserCentreSteps.login("13815000052");
        String b = YamiServerStandIn.customerIdOf("13815000052");
        UserCentreSteps.login("13815000053");
        String c = YamiServerStandIn.customerIdOf("13815000053");
        MainActivity main = UserCentreSteps.loginToMain("13815000051");
        String me = YamiServerStandIn.customerIdOf("13815000051");
        receive(me, b, "在吗");
        receive(me, c, "晚上好");
        // The reply makes the newest message in c's conversation an outgoing one, so that
        // conversation should be excluded.
        RongIMClient.getInstance().sendMessage(Message.obtain(c, Conversation.ConversationType.PRIVATE,
                MessageBuilder.createTextMessage(c, null, "好呀")), null, null, null);      // answered

        UserCentreSteps.openTab(main, 1);
        AppTestSupport.click(AppTestSupport.findShown(main, "view_unanswer"));
        Intent next = AppTestSupport.nextStarted(main);
        assertNotNull(next);
        assertEquals(UnAnswerConversationActivity.class.getName(), next.getComponent().getClassName());
        UnAnswerConversationActivity page = AppTestSupport.launch(next);
        // The fragment is looked up by its tag in the activity's fragment manager.
        ConversationListFragment list = (ConversationListFragment) page.getSupportFragmentManager()
                .findFragmentByTag("UnAnswerConversationFragment");
        // The wait covers both the adapter being set and its data arriving, since the list loads
        // after launch.
        assertTrue(AppTestSupport.await(() -> list.getAdapter() != null && !list.getAdapter().getData().isEmpty()));
        // The adapter data is read through List<?> and each item is cast to Conversation to get
        // its target id.
        List<String> shown = ((List<?>) list.getAdapter().getData()).stream()
                .map(o -> ((Conversation) o).getTargetId()).collect(Collectors.toList());
        // Comparing with a singleton list requires exactly one entry, and that entry must be b.
        assertEquals(java.util.Collections.singletonList(b), shown);
    }
}
