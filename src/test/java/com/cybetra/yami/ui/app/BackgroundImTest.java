/*
 * Drives messages through the app's Rong receive listener after a full sign-in and checks what the
 * app does with each kind. signedIn records the user's id in me, and text and systemPush address
 * their messages to me, so each test signs in first with its own phone. A Broadcasts subscriber is
 * registered on the default EventBus before each test and removed after it. It collects what the
 * app posts under im_receive_message, so the tests can check three outcomes: private text is
 * broadcast and its sender kept, unknown content is dropped, and system pushes act only when newer
 * than App start.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.ui.msg.ChatSteps;
import com.cybetra.yami.chat.message.RongImHelper;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.RYSystemMessage;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import standin.server.YamiServerStandIn;

/** J-BG-1 IM receive routing and J-BG-2 system push actions, through App's Rong receive listener. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundImTest {
    static {
        // Runs when the class loads, so AppTestSupport's setup comes before any test method.
        AppTestSupport.init();
    }

    /** Listens where the app broadcasts received IM messages. */
    public static class Broadcasts {
        /**
         * Holds one entry per posted message, in arrival order; a second post of the same message
         * would make the size 2 and fail the single-message check.
         */
        public final List<Message> got = new ArrayList<>();

        /**
         * The tag has to match the one the app posts under. Otherwise got stays empty: the
         * broadcast test fails, while the tests that expect nothing still pass.
         */
        @Subscriber(tag = "im_receive_message")
        public void onMessage(Message m) {
            got.add(m);
        }
    }

    /**
     * Each test instance gets its own list, so messages from an earlier test never appear here.
     */
    private final Broadcasts broadcasts = new Broadcasts();
    private String me;

    @Before
    public void listen() {
        // Registering before any sign-in means broadcasts caused by the sign-in itself are also
        // collected.
        EventBus.getDefault().register(broadcasts);
    }

    @After
    public void stop() {
        // Without unregistering, the default EventBus would keep delivering to this test's
        // subscriber in later tests.
        EventBus.getDefault().unregister(broadcasts);
    }

    /**
     * Must run before text or systemPush, since me stays null until it is set here.
     */
    private ActivityController<MainActivity> signedIn(String phone) {
        ActivityController<MainActivity> main = BackgroundSignIn.signedIn(phone);
        me = YamiServerStandIn.customerIdOf(phone);
        return main;
    }

    /**
     * The sender entity carries from as its id and name as its display name. The broadcast test
     * later expects RongImHelper to return that name for the from id; the delivered Message is
     * returned so its id can be compared.
     */
    private Message text(String from, String name, String body) {
        return RongIMClient.deliverMessage(me, Conversation.ConversationType.PRIVATE, from, from,
                MessageBuilder.createTextMessageFrom(me, new UserEntity(from, name, "", "", "", 2, 20), null, body));
    }

    private void systemPush(String json) {
        // System pushes arrive in a SYSTEM conversation whose target and sender are both "system".
        RongIMClient.deliverMessage(me, Conversation.ConversationType.SYSTEM, "system", "system", new RYSystemMessage(json));
        // The condition is true at once; the push handling gets a turn here before the caller
        // inspects the screen.
        AppTestSupport.await(() -> true);
    }

    @Test
    public void privateMessageIsBroadcastAndItsSenderKept() {
        signedIn("13800005201");
        Message m = text("900101", "Pen Pal", "hello there");
        assertEquals(1, broadcasts.got.size());
        assertEquals(m.getMessageId(), broadcasts.got.get(0).getMessageId());
        // The test expects the listener to mark a broadcast private message with extra "1".
        assertEquals("1", broadcasts.got.get(0).getExtra());
        assertNotNull(RongImHelper.findUserEntity("900101"));
        assertEquals("Pen Pal", RongImHelper.findUserEntity("900101").getName());
    }

    @Test
    public void unknownMessageIsDeletedNotBroadcast() {
        signedIn("13800005202");
        // Unknown content: raw JSON bytes that map to no registered message type.
        RongIMClient.deliverMessage(me, Conversation.ConversationType.PRIVATE, "900102", "900102",
                new UnknownMessage("{\"x\":1}".getBytes()));
        assertTrue(broadcasts.got.isEmpty());
        // An empty history for the sender shows the listener removed the message from the store,
        // not just skipped the broadcast.
        assertTrue("deleted from the store", ChatSteps.history("900102").isEmpty());
    }

    @Test
    public void missionAwardPushShowsRedPacketOnTheCurrentScreen() {
        signedIn("13800005204");
        // The timestamp is 1000 ms ahead of now, so it is later than App start and the award
        // should be acted on.
        systemPush("{\"bizType\":\"CHAT_SWEET:MISSION_AWARD\",\"timestamp\":" + (System.currentTimeMillis() + 1000)
                + ",\"msgContent\":{\"taskCode\":\"t1\",\"bonusType\":1,\"bonusAmount\":\"30\",\"bonusTitle\":\"Daily award 30\"}}");
        assertTrue(AppTestSupport.visibleTexts().contains("Daily award 30"));
    }

    @Test
    public void systemPushOlderThanAppStartIsIgnored() {
        signedIn("13800005205");
        // One millisecond before App.startTime: the earliest value that counts as older than the
        // app, the boundary case of the age check.
        systemPush("{\"bizType\":\"CHAT_SWEET:MISSION_AWARD\",\"timestamp\":" + (App.getInstance().startTime - 1)
                + ",\"msgContent\":{\"taskCode\":\"t2\",\"bonusAmount\":\"30\",\"bonusTitle\":\"Stale award\"}}");
        assertFalse(AppTestSupport.visibleTexts().contains("Stale award"));
        // An ignored push also posts nothing under the receive tag.
        assertTrue(broadcasts.got.isEmpty());
    }
}
