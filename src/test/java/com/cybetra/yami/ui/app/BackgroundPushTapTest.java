/*
 * Simulates tapping a Rong offline push by calling
 * IMOnLinePushMessageReceiver.onNotificationMessageClicked directly with a message built by push.
 * Each test signs in through BackgroundSignIn first, which leaves the main screen up, IM connected
 * and the queue of started activities cleared, so any intent found afterwards came from the tap. A
 * push with a null extra is expected to be handled: IM reconnects as the session's user and
 * ConversationActivity opens for the target. A push whose extra is notification1 is expected to be
 * declined and to start nothing.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.common.listener.IMOnLinePushMessageReceiver;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.YamiServerStandIn;

/** J-BG-3: tapping an offline push (the manifest's Rong push receiver) reconnects IM and opens the chat it names. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPushTapTest {
    static {
        AppTestSupport.init();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a private-chat push for targetId. The extra decides which branch the receiver takes:
     * null means the app's own handling, notification1 means Rong's.
     */
    private static PushNotificationMessage push(String targetId, String extra) {
        PushNotificationMessage m = new PushNotificationMessage();
        m.setConversationType(RongPushClient.ConversationType.PRIVATE);
        m.setTargetId(targetId);
        m.setTargetUserName("Pusher");
        m.setExtra(extra);
        return m;
    }

    private String signedInMain(String phone) {
        BackgroundSignIn.signedIn(phone);
        String me = YamiServerStandIn.customerIdOf(phone);
        return me;
    }

    @Test
    public void tapWithMainScreenOpenReconnectsAndOpensTheChat() {
        String me = signedInMain("13800005701");
        // Disconnecting first means the user-id check below can only pass if the tap itself
        // reconnected IM.
        RongIMClient.getInstance().disconnect();
        boolean handled = new IMOnLinePushMessageReceiver().onNotificationMessageClicked(app, PushType.RONG, push("900701", null));
        assertTrue(handled);
        assertEquals("IM reconnected with the session's token", me, RongIMClient.getInstance().getCurrentUserId());
        // Pops the earliest activity started since sign-in cleared the queue, which is the tap's
        // chat intent.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the push's target id, passed under the extra key targetId.
        assertEquals("900701", chat.getStringExtra("targetId"));
    }

    @Test
    public void tapOnRongsOwnImNotificationIsLeftToRong() {
        signedInMain("13800005702");
        boolean handled = new IMOnLinePushMessageReceiver().onNotificationMessageClicked(app, PushType.RONG, push("900702", "notification1"));
        // Returning false tells the push library the app did not consume the click.
        assertFalse(handled);
        // Null means the tap started no activity, because sign-in left the queue empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
