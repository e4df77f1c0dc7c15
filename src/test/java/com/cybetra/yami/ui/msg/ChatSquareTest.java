/*
 * Opens the chat square from MainActivity's messages tab and checks sending and receiving there.
 * The square is registered with YamiServerStandIn before sign-in, and its name must appear on the
 * tab. Clicking rl_hot_chat_contain must start ChatSquareActivity, where typed text is sent and
 * listed. A CHATROOM message delivered from another user must then show both its text and the
 * sender's name.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.ChatRoomMessages;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.msg.activity.ChatSquareActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/** J-GROUP-2: the chat square, opened from the messages-tab header: join, send, receive. */
@RunWith(RobolectricTestRunner.class)
public class ChatSquareTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void squareFromTheMessagesTabSendsAndReceives() {
        // The square is registered before sign-in so that the messages tab can list it when it
        // loads.
        YamiServerStandIn.putChatSquare("square41", "恋爱广场");
        MainActivity main = BackgroundSignIn.signedIn("13810000041").get();
        String me = YamiServerStandIn.customerIdOf("13810000041");
        // Tab index 1 is the messages tab, whose header is expected to offer the square by name.
        UserCentreSteps.openTab(main, 1);
        assertTrue("the header offers the square", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("恋爱广场")));

        AppTestSupport.click(AppTestSupport.findShown(main, "rl_hot_chat_contain"));
        Intent open = AppTestSupport.nextStarted(main);
        assertEquals(ChatSquareActivity.class.getName(), open.getComponent().getClassName());
        ChatSquareActivity square = AppTestSupport.launch(open);

        square.getInputComponent().inputEditText.setText("大家好");
        AppTestSupport.click(AppTestSupport.findShown(square, "tv_send"));
        assertTrue("my message is listed", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("大家好")));

        // The message uses the room id of the square opened above, and its sender "900041" is not
        // me, so it must appear as another user's message together with that user's name.
        RongIMClient.deliverMessage(me, Conversation.ConversationType.CHATROOM, "square41", "900041",
                ChatRoomMessages.buildTextMessage("square41", new ChatRoomUserEntity("900041", "小鹿", "", 2, 22, 1, ""), "欢迎新人"));
        assertTrue("others' messages are listed", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("欢迎新人")
                && AppTestSupport.visibleTexts().contains("小鹿")));
    }
}
