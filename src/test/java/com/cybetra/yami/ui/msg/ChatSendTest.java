/*
 * Covers sending and showing text in a private chat opened by ChatSteps.chatWith. Text sent with
 * tv_send must be stored as a sent outgoing message, appear in the list, clear the input and count
 * once in YamiServerStandIn.messagesSent. The second test delivers two messages from the peer,
 * backdates the first by an hour and expects both rows to show their time.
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
import androidx.recyclerview.widget.RecyclerView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.privatechat.UserEntity;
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

/** J-MSG-11: text typed in a private chat goes out through the IM facade and is listed as sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void typedTextIsSentAndShownAsSent() {
        // chatWith signs in the second number, which becomes ChatSteps.me, and opens the chat with
        // the first number's user.
        ConversationActivity chat = ChatSteps.chatWith("13810000012", "13810000011");
        String peer = YamiServerStandIn.customerIdOf("13810000012");
        chat.getInputComponent().inputEditText.setText("下班一起吃饭");
        AppTestSupport.click(AppTestSupport.findShown(chat, "tv_send"));

        // Waits for a stored message with SENT status and SEND direction; a received message or
        // one that failed to send would not match.
        assertTrue("stored as sent in the IM", AppTestSupport.await(() -> ChatSteps.history(peer).stream().anyMatch(
                m -> m.getSentStatus() == Message.SentStatus.SENT && m.getMessageDirection() == Message.MessageDirection.SEND)));
        assertTrue("listed in the chat", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("下班一起吃饭")));
        assertEquals("the input is cleared", "", chat.getInputComponent().getContent());
        // messagesSent counts by sender id, here the signed-in user, so exactly one means a single
        // server check for the single send.
        assertEquals("the server checked one message", 1, YamiServerStandIn.messagesSent(ChatSteps.me));
    }

    @Test
    public void peerMessagesAnHourApartBothShowTheirTime() {
        ConversationActivity chat = ChatSteps.chatWith("13816202002", "13816202001");
        String peer = YamiServerStandIn.customerIdOf("13816202002");
        // The sender entity carries the peer's id, so the message shows as coming from the peer
        // rather than from me.
        UserEntity from = new UserEntity(peer, "阿伟", "", "", "", 1, 25);
        RongIMClient.deliverMessage(ChatSteps.me, Conversation.ConversationType.PRIVATE, peer, peer,
                MessageBuilder.createTextMessageFrom(ChatSteps.me, from, null, "十点见"));
        assertTrue(AppTestSupport.await(() -> chat.getChatAdapter().getData().size() == 1));
        // Setting the first item 3,600,000 ms before now puts an hour between it and the next
        // message, and the test expects each row to show its own time for that gap.
        chat.getChatAdapter().getItem(0).setSentTime(System.currentTimeMillis() - 3_600_000L);    // it came an hour ago
        RongIMClient.deliverMessage(ChatSteps.me, Conversation.ConversationType.PRIVATE, peer, peer,
                MessageBuilder.createTextMessageFrom(ChatSteps.me, from, null, "到了吗"));
        RecyclerView list = (RecyclerView) AppTestSupport.findShown(chat, "base_recycler_view");
        assertTrue(AppTestSupport.await(() -> list.getChildCount() == 2));
        // Both rows are checked, so the second row must also show its time because of the hour
        // gap.
        for (int i = 0; i < 2; i++) {
            assertTrue("message " + i + " shows its time", list.getChildAt(i).findViewById(R.id.main_tv_conversation_time).isShown());
        }
    }
}
