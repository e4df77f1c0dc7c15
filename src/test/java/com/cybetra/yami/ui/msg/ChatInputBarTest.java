/*
 * Checks the private chat's input bar in a ConversationActivity opened through ChatNavigator. Text
 * left in the input comes back when the chat is reopened after being destroyed, emptied text
 * leaves nothing to restore, and whitespace-only text is refused with a notice and nothing sent.
 * Users sign in with ConversationSettingTest.login, and the later login is the current user.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.server.YamiServerStandIn;

/** J-MSG-2: the private chat's input bar: drafts kept on leaving, blank text refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputBarTest {
    static {
        AppTestSupport.init();
    }

    /** Opens the private chat through ChatNavigator, as the message rows, profiles and pushes do. */
    private static ActivityController<ConversationActivity> openChat(String targetId) {
        Application app = RuntimeEnvironment.getApplication();
        ChatNavigator.openConversation(app, "", targetId, "", "message_page");
        // The intent that openConversation started is read back from the application shadow and
        // built into a fully set-up activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        // Idling the main looper runs the tasks posted during setup before the caller reads the
        // input.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static String input(ActivityController<ConversationActivity> chat) {
        return chat.get().getInputComponent().getContent();
    }

    @Test
    public void draftIsKeptWhenLeavingAndClearedWhenEmptied() {
        // The peer logs in first only to obtain its customer id; the second login becomes the
        // current user, who owns the draft.
        ConversationSettingTest.login("13800004062");
        String b = YamiServerStandIn.customerIdOf("13800004062");
        ConversationSettingTest.login("13800004061");

        ActivityController<ConversationActivity> chat = openChat(b);
        chat.get().getInputComponent().inputEditText.setText("等我下班");
        // Pausing, stopping and destroying the activity is the point after which the reopened chat
        // is expected to show the draft.
        chat.pause().stop().destroy();
        ActivityController<ConversationActivity> back = openChat(b);
        assertEquals("the draft is back in the input bar", "等我下班", input(back));

        // Emptying the text and leaving again must clear the stored draft instead of keeping the
        // earlier one.
        back.get().getInputComponent().inputEditText.setText("");
        back.pause().stop().destroy();
        assertEquals("an emptied input leaves no draft", "", input(openChat(b)));
    }

    @Test
    public void blankTextIsNotSent() {
        ConversationSettingTest.login("13800004064");
        String b = YamiServerStandIn.customerIdOf("13800004064");
        ConversationSettingTest.login("13800004063");
        String a = YamiServerStandIn.customerIdOf("13800004063");

        ActivityController<ConversationActivity> chat = openChat(b);
        // Three spaces make a non-empty but blank text, so the send check has to look past the
        // whitespace, not just test for emptiness.
        chat.get().getInputComponent().inputEditText.setText("   ");
        AppTestSupport.findShown(chat.get(), "tv_send").performClick();
        AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("不能发送空白消息哦"));
        assertTrue("the page says why", AppTestSupport.visibleTexts().contains("不能发送空白消息哦"));
        // messagesSent(a) counts the messages YamiServerStandIn received from sender a, so zero
        // means the send was stopped inside the app.
        assertEquals("nothing reached the server", 0, YamiServerStandIn.messagesSent(a));
        assertEquals("nothing is listed in the chat", 0, chat.get().getChatAdapter().getData().size());
    }
}
