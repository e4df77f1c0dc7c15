/*
 * Covers the family group chat. One test creates a family through the order API, finds its group
 * id in the family ranking and opens ChatGroupActivity through ChatNavigator.openChatGroup. There
 * it sends a text and expects a GROUP message from another member to be listed with that member's
 * name. The other test only checks that a group MessageEntity and a parsed ChatRoomMessageEntity
 * can be written with Java serialization without an exception.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.chat.message.ChatRoomMessages;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.app.BackgroundSignIn;
import com.cybetra.yami.ui.family.bean.FamilyRankingBean;
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-GROUP-1: the family group chat, opened as a group row of the messages tab opens it: send and receive. */
@RunWith(RobolectricTestRunner.class)
public class FamilyGroupChatTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void groupChatSendsAndShowsMembersMessages() {
        BackgroundSignIn.signedIn("13810000051");
        String me = YamiServerStandIn.customerIdOf("13810000051");
        Map<String, String> family = new HashMap<>();                 // my family (created as J-FAMILY-2 does)
        family.put("familyName", "星河家族");
        // toBlocking().first() waits for the RxJava call's first result, so the family exists
        // before the ranking is read.
        String familyId = ApiClient.getOrderApi().createFamily(ApiClient.createStringJsonBody(family)).toBlocking().first().data.familyId;
        String groupId = null;
        // The ranking is scanned for the new family's id; if it is not among the results, groupId
        // stays null.
        for (FamilyRankingBean f : ApiClient.getOrderApi().getFamilyRanking("1", "50", "1").toBlocking().first().data) {
            if (familyId.equals(f.familyId)) groupId = f.groupId;           // as the family list opens its group chat
        }

        Application app = RuntimeEnvironment.getApplication();
        ChatNavigator.openChatGroup(app, "星河家族", groupId, false, "message_page");
        // The intent that openChatGroup started is read back from the application shadow and
        // launched.
        Intent open = shadowOf(app).getNextStartedActivity();
        ChatGroupActivity chat = AppTestSupport.launch(open);

        chat.getInputComponent().inputEditText.setText("族人好");
        AppTestSupport.click(AppTestSupport.findShown(chat, "tv_send"));
        assertTrue("my message is listed", AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("族人好")));

        // The message is delivered to me in conversation groupId from sender "900051", who is not
        // me, so it is expected to show as a member's message under the UserEntity's name.
        RongIMClient.deliverMessage(me, Conversation.ConversationType.GROUP, groupId, "900051",
                MessageBuilder.createTextMessageFrom(groupId, new UserEntity("900051", "阿杰", "", "", "", 1, 25), null, "欢迎族长"));
        assertTrue("a member's message is listed with the name", AppTestSupport.await(
                () -> AppTestSupport.visibleTexts().contains("欢迎族长") && AppTestSupport.visibleTexts().contains("阿杰")));
    }

    @Test
    public void groupAndRoomMessagesSerializeWithTheirSenderAndGroup() throws IOException {
        MessageEntity group = MessageBuilder.createTextMessageFrom("g1", new UserEntity("900051", "阿杰", "", "", "", 1, 25),
                new ChatGroupInfoEntity("g1", "星河家族", ""), "欢迎族长").getMessageEntity();
        // Message.obtain wraps the built chat-room content, so parseChatRoomMessage reads it as it
        // would a received message.
        ChatRoomMessageEntity room = ChatRoomMessages.parseChatRoomMessage(Message.obtain("r1", Conversation.ConversationType.CHATROOM,
                ChatRoomMessages.buildTextMessage("r1", new ChatRoomUserEntity("900051", "阿杰", "", 1, 25, 3, ""), "hi")));
        // The bytes go to a ByteArrayOutputStream that is never read; only whether the writes
        // succeed matters.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(group);
        out.writeObject(room);
    }
}
