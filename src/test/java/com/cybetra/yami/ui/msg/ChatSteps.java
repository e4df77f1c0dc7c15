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

/** Steps of the private-chat tests: a signed-in user (IM connected) in a chat opened as a message row opens it. */
public final class ChatSteps {
    static String me;

    private ChatSteps() {
    }

    /** Signs in {@code phone} (IM connected) and opens the private chat with {@code peerPhone}, as a message row does. */
    static ConversationActivity chatWith(String peerPhone, String phone) {
        for (int i = 0; i < 3 && YamiServerStandIn.customerIdOf(peerPhone) == null; i++) {
            UserCentreSteps.login(peerPhone);                       // the first login of a run can time out
        }
        String peer = YamiServerStandIn.customerIdOf(peerPhone);
        BackgroundSignIn.signedIn(phone);
        me = YamiServerStandIn.customerIdOf(phone);
        if (me == null || !me.equals(RongIMClient.getInstance().getCurrentUserId())) {   // a login lost on a loaded machine
            BackgroundSignIn.signedIn(phone);
            me = YamiServerStandIn.customerIdOf(phone);
        }
        Application app = RuntimeEnvironment.getApplication();
        ChatNavigator.openConversation(app, "", peer, "", "message_page");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        AppTestSupport.await(() -> AppTestSupport.findShown(chat, "plugin_layout") != null);    // the input bar is up
        return chat;
    }

    /** The stored private-chat messages with this user, newest first (20 at most). */
    public static List<Message> history(String with) {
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
    static View plugin(ConversationActivity chat, String name) {
        ViewGroup bar = (ViewGroup) AppTestSupport.findShown(chat, "plugin_layout");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (name.equals(bar.getChildAt(i).getTag(R.id.tag_position))) return bar.getChildAt(i);
        }
        return null;
    }

    static TextView firstText(View v) {
        if (v instanceof TextView && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
