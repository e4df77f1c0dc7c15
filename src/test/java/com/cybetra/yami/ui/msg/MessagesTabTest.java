/*
 * Exercises the messages tab end to end. User b is made to exist on the server, user a signs in
 * with IM connected, and two texts from b are delivered into a's private conversation with b. The
 * tab row must then show the last text, an unread count of 2, and the sender's name. Clicking that
 * row must start ConversationActivity, which, once launched, holds both messages.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-MSG-1: the messages tab lists conversations with their unread counts and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void incomingChatIsListedWithUnreadCountAndOpens() {
        // Up to three attempts are made, and the loop stops as soon as customerIdOf returns an id,
        // so b exists before messages are attributed to it.
        for (int i = 0; i < 3 && YamiServerStandIn.customerIdOf("13810000002") == null; i++) {
            UserCentreSteps.login("13810000002");                   // the first login of a run can time out
        }
        String b = YamiServerStandIn.customerIdOf("13810000002");
        MainActivity main = BackgroundSignIn.signedIn("13810000001").get();     // IM connected, receiving
        String a = YamiServerStandIn.customerIdOf("13810000001");
        // Tab index 1 is the messages tab checked here; it is opened before delivery, so the list
        // must update live.
        UserCentreSteps.openTab(main, 1);

        // Both messages carry the same sender entity and target, so they land in one conversation
        // and the unread count reaches 2.
        RongIMClient.deliverMessage(a, Conversation.ConversationType.PRIVATE, b, b,
                MessageBuilder.createTextMessageFrom(a, new UserEntity(b, "阿杰", "", "", "", 1, 25), null, "晚上好"));
        RongIMClient.deliverMessage(a, Conversation.ConversationType.PRIVATE, b, b,
                MessageBuilder.createTextMessageFrom(a, new UserEntity(b, "阿杰", "", "", "", 1, 25), null, "在吗"));
        // The 2 is matched against any visible text, not against a particular badge view.
        assertTrue("the row shows the last message and 2 unread",
                AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("在吗") && AppTestSupport.visibleTexts().contains("2")));
        assertTrue(AppTestSupport.visibleTexts().contains("阿杰"));

        RecyclerView list = (RecyclerView) AppTestSupport.findShown(main, "recycle_view");
        AppTestSupport.click(list.getChildAt(1));                       // the row under the header
        Intent open = AppTestSupport.nextStarted(main);
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        ConversationActivity chat = AppTestSupport.launch(open);
        // Exactly two items are required, one for each delivered message.
        assertTrue("the chat shows both messages", AppTestSupport.await(() -> chat.getChatAdapter().getData().size() == 2
                && AppTestSupport.visibleTexts().contains("晚上好")));
    }
}
