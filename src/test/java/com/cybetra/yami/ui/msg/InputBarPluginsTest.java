/*
 * Drives a conversation screen through two input-bar features under Robolectric: picking an emoji
 * from the emoji panel, and holding the voice record button. Both tests get a chat from
 * ChatSteps.chatWith, find views by resource name through AppTestSupport, and poll with await
 * until the UI or YamiServerStandIn reaches the expected state. The voice test grants recording
 * and storage permissions first. It then moves the main looper's clock forward by hand, so the
 * recording lasts about three seconds before the button is released.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-MSG-3: the input bar's emoji plugin opens its panel and types the emoji picked; a held voice recording is sent. */
@RunWith(RobolectricTestRunner.class)
public class InputBarPluginsTest {
    static {
        // The static block runs once, when the class loads, so the app support is set up before
        // any test in this class builds an activity.
        AppTestSupport.init();
    }

    @Test
    public void emojiPanelInsertsIntoTheInput() {
        ConversationActivity chat = ChatSteps.chatWith("13810000014", "13810000013");
        AppTestSupport.click(ChatSteps.plugin(chat, "EmojiPlugin"));
        // The panel appears after the click is handled, so the test waits for it instead of
        // looking it up at once.
        AppTestSupport.await(() -> AppTestSupport.findShown(chat, "viewPager_emoji") != null);
        ViewGroup pager = (ViewGroup) AppTestSupport.findShown(chat, "viewPager_emoji");
        assertNotNull("the emoji panel opens", pager);
        // The first emoji's text is read before the click, so the assertion compares against
        // whatever the panel lists first rather than a fixed value.
        TextView first = ChatSteps.firstText(pager);
        String emoji = first.getText().toString();
        AppTestSupport.click(first);
        assertEquals(emoji, chat.getInputComponent().getContent());
    }

    @Test
    public void heldRecordingIsSentAsVoiceMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConversationActivity chat = ChatSteps.chatWith("13810000018", "13810000017");
        AppTestSupport.click(AppTestSupport.findShown(chat, "iv_voice"));
        assertTrue("the voice panel opens", AppTestSupport.await(() -> AppTestSupport.findShown(chat, "recorder_iv_button") != null));
        View record = AppTestSupport.findShown(chat, "recorder_iv_button");
        chat.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);   // the record timer ticks when shown
        // The count is read before recording, so the later check demands exactly one more sent
        // message, whatever this user sent earlier.
        int sent = YamiServerStandIn.messagesSent(ChatSteps.me);
        record.performLongClick();
        // Thirty idle steps of 100 ms move the main looper 3000 ms forward, which matches the 3''
        // duration label asserted at the end.
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only an ACTION_UP is dispatched, inside the button at (5, 5), with down time and event
        // time equal; it ends the hold begun by performLongClick.
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the server counts it", AppTestSupport.await(() -> YamiServerStandIn.messagesSent(ChatSteps.me) == sent + 1));
        // The failure message is the list of visible texts, so a mismatch reports what was on
        // screen.
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("3''")));
    }
}
