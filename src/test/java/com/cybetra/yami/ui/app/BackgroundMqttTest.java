/*
 * Watches the test MQTT broker while a user signs in and checks that the main screen connects as
 * that user and subscribes sys/chat exactly once. An intercept handler is added to the broker
 * before sign-in, so the SUBSCRIBE cannot be missed. It records each subscription as "clientId
 * subscribed topic". The @After hook removes the handler and disconnects MqttManager, so a later
 * test starts with no spy and no live connection.
 */
package com.cybetra.yami.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybetra.yami.AppTestSupport;
import com.cybetra.yami.MqttBrokerForTests;
import com.cybetra.yami.ui.user.utils.MqttManager;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.YamiServerStandIn;

/**
 * J-BG-4: the main screen (MainHandler message 3) connects MQTT to the broker as the signed-in user and subscribes
 * sys/chat. (The snath_hall heartbeat, MqttManager.publishDelayed, has no caller in the code.)
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMqttTest {
    static {
        AppTestSupport.init();
    }

    /** "clientId subscribed topic", as the broker saw it. */
    private final List<String> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * getID is the name the broker knows this handler by; session loop errors are ignored, since
     * only subscriptions matter here.
     */
    private final AbstractInterceptHandler spy = new AbstractInterceptHandler() {
        @Override
        public String getID() {
            return "background-mqtt-test";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            // Called on the broker's threads while the test thread reads the list, which is why
            // the list is copy-on-write.
            subscriptions.add(msg.getClientID() + " subscribed " + msg.getTopicFilter());
        }
    };

    @After
    public void stopWatching() {
        MqttBrokerForTests.server().removeInterceptHandler(spy);
        MqttManager.getInstance().disconnect();
    }

    @Test
    public void mainScreenConnectsAsTheUserAndSubscribesSystemTopic() {
        MqttBrokerForTests.server().addInterceptHandler(spy);
        BackgroundSignIn.signedIn("13814004001");
        String me = YamiServerStandIn.customerIdOf("13814004001");

        // The app's client id is the prefix android4: followed by the signed-in customer id.
        String subscribed = "android4:" + me + " subscribed sys/chat";
        // The subscription arrives asynchronously after the main screen starts MQTT, so the test
        // waits before asserting.
        AppTestSupport.await(() -> subscriptions.contains(subscribed));
        assertTrue(subscriptions.toString(), subscriptions.contains(subscribed));
        assertTrue(MqttManager.getInstance().isConnected());
        // A repeated SUBSCRIBE, for example after a reconnect, would count 2 and fail this check.
        assertEquals("subscribed once", 1, subscriptions.stream().filter(subscribed::equals).count());
    }
}
