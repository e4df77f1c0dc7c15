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

/** In a private chat: sending through the IM facade (J-MSG-11), the input bar's plugins (J-MSG-3), gifts (J-MSG-5). */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest {
    static {
        AppTestSupport.init();
    }

    private String me;

    /** Signs in {@code phone} (IM connected) and opens the private chat with {@code peerPhone}, as a message row does. */
    private ConversationActivity chatWith(String peerPhone, String phone) {
        UserCentreSteps.login(peerPhone);
        String peer = YamiServerStandIn.customerIdOf(peerPhone);
        BackgroundSignIn.signedIn(phone);
        me = YamiServerStandIn.customerIdOf(phone);
        Application app = RuntimeEnvironment.getApplication();
        ChatNavigator.openConversation(app, "", peer, "", "message_page");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static List<Message> history(String with) {
        List<Message> out = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, with, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        out.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return out;
    }

    /** The input bar's button of a plugin, by the plugin's class name (its tag). */
    private static View plugin(ConversationActivity chat, String name) {
        ViewGroup bar = (ViewGroup) AppTestSupport.findShown(chat, "plugin_layout");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (name.equals(bar.getChildAt(i).getTag(R.id.tag_position))) return bar.getChildAt(i);
        }
        return null;
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void typedTextIsSentAndShownAsSent() {
        ConversationActivity chat = chatWith("13810000012", "13810000011");
        String peer = YamiServerStandIn.customerIdOf("13810000012");
        chat.getInputComponent().inputEditText.setText("下班一起吃饭");
        AppTestSupport.click(AppTestSupport.findShown(chat, "tv_send"));

        assertTrue("stored as sent in the IM", AppTestSupport.await(() -> history(peer).stream().anyMatch(
                m -> m.getSentStatus() == Message.SentStatus.SENT && m.getMessageDirection() == Message.MessageDirection.SEND)));
        assertTrue("listed in the chat", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("下班一起吃饭")));
        assertEquals("the input is cleared", "", chat.getInputComponent().getContent());
        assertEquals("the server checked one message", 1, YamiServerStandIn.messagesSent(me));
    }

    @Test
    public void emojiPanelInsertsIntoTheInput() {
        ConversationActivity chat = chatWith("13810000014", "13810000013");
        AppTestSupport.click(plugin(chat, "EmojiPlugin"));
        AppTestSupport.await(() -> AppTestSupport.findShown(chat, "viewPager_emoji") != null);
        ViewGroup pager = (ViewGroup) AppTestSupport.findShown(chat, "viewPager_emoji");
        assertNotNull("the emoji panel opens", pager);
        TextView first = firstText(pager);
        String emoji = first.getText().toString();
        AppTestSupport.click(first);
        assertEquals(emoji, chat.getInputComponent().getContent());
    }
}
