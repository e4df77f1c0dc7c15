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

/** J-MSG-3: the input bar's emoji plugin opens its panel and types the emoji picked. */
@RunWith(RobolectricTestRunner.class)
public class InputBarPluginsTest {
    static {
        AppTestSupport.init();
    }

    @Test
    public void emojiPanelInsertsIntoTheInput() {
        ConversationActivity chat = ChatSteps.chatWith("13810000014", "13810000013");
        AppTestSupport.click(ChatSteps.plugin(chat, "EmojiPlugin"));
        AppTestSupport.await(() -> AppTestSupport.findShown(chat, "viewPager_emoji") != null);
        ViewGroup pager = (ViewGroup) AppTestSupport.findShown(chat, "viewPager_emoji");
        assertNotNull("the emoji panel opens", pager);
        TextView first = ChatSteps.firstText(pager);
        String emoji = first.getText().toString();
        AppTestSupport.click(first);
        assertEquals(emoji, chat.getInputComponent().getContent());
    }
}
