/*
 * Checks how a conversation screen reflects the intimacy stored on YamiServerStandIn for a pair of
 * users. chatAtIntimacy logs both users in, sets the photo and call thresholds and the pair's
 * intimacy, opens the chat through ChatNavigator, and waits for the header text. The tests then
 * tap the header icon or the camera plugin cell, which pluginCell finds by tag. They assert on the
 * visible texts or on the next started activity.
 */
package com.cybetra.yami.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.chat.message.ChatNavigator;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.user.UserCentreSteps;
import com.libalum.AlbumSelectorActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-MSG-6: the chat header shows the intimacy with the other user; a tap shows the level and what it unlocks; photos open at the limit. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyLevelTest {
    static {
        AppTestSupport.init();
    }

    /**
     * ChatNavigator only records a start request; the intent is taken from the shadow application
     * and launched explicitly, because Robolectric does not start it by itself.
     */
    private static ConversationActivity openChat(String with) {
        Application app = RuntimeEnvironment.getApplication();
        ChatNavigator.openConversation(app, "", with, "", "message_page");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return AppTestSupport.launch(intent);
    }

    /**
     * Searches depth first and returns the first view whose tag under R.id.tag_position equals the
     * plugin name, or null when no view in the tree matches.
     */
    private static View pluginCell(ViewGroup v, String plugin) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            // equals is called on the plugin string, so a null or non-String tag simply fails the
            // match.
            if (plugin.equals(c.getTag(com.cybetra.yami.R.id.tag_position))) return c;
            View found = c instanceof ViewGroup ? pluginCell((ViewGroup) c, plugin) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** I (phone a) open the chat with b at this intimacy (photos unlock at 10, calls at 50); the header shows it. */
    private static ConversationActivity chatAtIntimacy(String phoneA, String phoneB, int level, String name,
                                                       double value, double toNext, String headerText) {
        // The second phone logs in first only so that its customer id exists; logging in phone A
        // last leaves A as the session the chat opens under.
        UserCentreSteps.login(phoneB);
        String b = YamiServerStandIn.customerIdOf(phoneB);
        UserCentreSteps.login(phoneA);
        // Both limits are set before the chat opens, so the screen sees them when it loads.
        YamiServerStandIn.setConfig("chatImageLimit", 10.0);
        YamiServerStandIn.setConfig("voiceIntimacyLimit", 50.0);
        YamiServerStandIn.putIntimacy(YamiServerStandIn.customerIdOf(phoneA), b, level, name, value, toNext);
        ConversationActivity chat = openChat(b);
        // The header view is looked up by resource name at runtime through getIdentifier.
        TextView header = chat.findViewById(chat.getResources().getIdentifier("tv_intimacy", "id", chat.getPackageName()));
        // The wait covers both the view becoming shown and its text arriving; contentEquals
        // compares the CharSequence directly.
        assertTrue("header", AppTestSupport.await(() -> header.isShown() && headerText.contentEquals(header.getText())));
        return chat;
    }

    @Test
    public void headerShowsIntimacyAndTapShowsLevelAndUnlocks() {
        // A value of 12.5 passes the photo limit of 10 but not the call limit of 50, so one
        // unlocked text and one locked text are expected.
        ConversationActivity chat = chatAtIntimacy("13815000041", "13815000042", 3, "相识", 12.5, 7.5, "12.5°C");

        AppTestSupport.click(UserCentreSteps.view(chat, "iv_intimacy"));
        assertTrue(AppTestSupport.await(() -> AppTestSupport.visibleTexts().contains("Lv.3 相识")));
        List<String> shown = AppTestSupport.visibleTexts();
        assertTrue(shown.toString(), shown.contains("亲密度: 12.5°C"));
        assertTrue(shown.toString(), shown.contains("距离下一级还需：7.5°C"));
        assertTrue("photos unlocked at 10°C", shown.contains("已解锁"));
        assertTrue("calls still locked", shown.contains("50.0°C解锁"));
    }

    @Test
    public void photosStayLockedBelowTheLimit() {
        // A value of 4.0 is below the photo limit of 10.0; the expected header is 4°C, a whole
        // value shown without a decimal part.
        ConversationActivity chat = chatAtIntimacy("13815000043", "13815000044", 1, "", 4.0, 6.0, "4°C");
        AppTestSupport.click(pluginCell((ViewGroup) chat.getWindow().getDecorView(), "CameraPlugin"));
        // No await is used: the requirement text is expected right after the click.
        assertTrue("says what it takes", AppTestSupport.visibleTexts().contains("亲密度达到10.0后可发送图片"));
    }

    @Test
    public void photosOpenTheAlbumAtTheLimit() {
        // Camera and storage permissions are granted before the chat opens, for the album path
        // that this test expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The value equals the limit exactly, so the test expects 10.0 to count as reached and the
        // album to open.
        ConversationActivity chat = chatAtIntimacy("13815000045", "13815000046", 2, "", 10.0, 5.0, "10°C");
        AppTestSupport.click(pluginCell((ViewGroup) chat.getWindow().getDecorView(), "CameraPlugin"));
        Intent album = AppTestSupport.nextStarted(chat);
        assertEquals(AlbumSelectorActivity.class.getName(), album.getComponent().getClassName());
    }
}
