/*
 * Keeps one process-wide MQTT client, which connect builds with a client id taken from the
 * logged-in customer id or, when there is none, from a device id. Publish, subscribe and
 * unsubscribe reach the broker only while the client is connected. Subscribe also records each
 * topic in subscribedTopics, and unsubscribe removes it. After a reconnect, onReconnected
 * subscribes the system chat topic and posts an event so that other modules can subscribe again. A
 * Handler runs the task set by publishDelayed, and cancelPendingTask removes it.
 */
package com.cybetra.yami.ui.user.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.app.SystemMessageListener;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * mqtt 连接管理
 */
public class MqttManager {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile MqttManager instance = null;
    private MqttAndroidClient client;
    private MqttConnectOptions connectOptions;
    private Map<String, Integer> subscribedTopics = new HashMap<>();

    /**
     * new Handler() binds to the looper of the thread that builds the manager, which is the first
     * caller of getInstance, so posted tasks run on that thread.
     */
    Handler handler = new Handler();
    Runnable pendingTask;
    public int retryCount = 0;

    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    public void connect() {
        // 未登录时使用设备标识作为 clientId
        try {
            String customerId = UserSession.getCustomerId();
            String clientId = null;
            if (TextUtils.isEmpty(customerId)) {
                clientId = "android4:D" + DeviceUtils.getDeviceUniqueId(App.getInstance());
            } else {
                clientId = "android4:" + customerId;
            }
            // Any earlier client is disconnected and unregistered before the field is overwritten;
            // otherwise the old client would stay registered with no reference left to release it.
            if (client != null) {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.unregisterResources();
            }
            client = new MqttAndroidClient(App.getInstance(), EnvironmentSwitcher.mqttBrokerUrl, clientId);

            client.setCallback(new MqttCallbackImpl(this));
            connectOptions = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions across a reconnect, which is
            // why onReconnected has to subscribe again. The keep-alive interval is 10 seconds.
            connectOptions.setAutomaticReconnect(true);
            connectOptions.setCleanSession(true);
            connectOptions.setKeepAliveInterval(10);
            try {
                // The result of the connection arrives later through MqttConnectListener, not from
                // this call.
                client.connect(connectOptions, null, new MqttConnectListener(this));
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }

    }

    public boolean isConnected() {
        if (client == null) {
            return false;
        }
        return client.isConnected();
    }

    public void cancelPendingTask() {
        if (handler != null) {
            handler.removeCallbacks(pendingTask);
        }
    }

    /**
     * 重新订阅系统消息
     * 并发送一个通知，让各个需要订阅的 模块自己重新订阅
     */
    public void onReconnected() {
        //断线重连 成功后 需要重新订阅
        if (client != null && client.isConnected()) {
            SystemMessageListener.getInstance().subscribe("sys/chat");
            EventBusUtils.post("EVENT_RECONNECT_SUBCRIBE_TOPIC", "reconnect");
        }
    }

    public void publishOrder(String cpId, String orderId) {
        String topic = "snath_hall/" + cpId;
        // orderId is inserted without quotes, so "42" gives {"orderId":42}.
        String msg = "{\"orderId\":" + orderId + "}";
        try {
            if (client != null && client.isConnected()) {
                // Sent at QoS 0 and not retained, so delivery is not confirmed; nothing is sent
                // while the client is disconnected.
                client.publish(topic, msg.getBytes(), 0, false);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(final String topic, IMqttMessageListener listener) {
        try {
            if (client != null && client.isConnected()) {
                client.subscribe(topic, 0, listener);
            }

            // The topic is recorded with QoS 0 even when the client is disconnected and nothing
            // was sent to the broker.
            subscribedTopics.put(topic, 0);
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {

        }

    }

    public void publishDelayed(String topic, String msg) {
        // Each call replaces pendingTask, so cancelPendingTask can only remove the task posted
        // most recently.
        pendingTask = new RepeatingTask(this, topic, msg);
        handler.post(pendingTask);
    }

    public void unsubscribe(String topic) {
        try {
            if (subscribedTopics.containsKey(topic)) {
                subscribedTopics.remove(topic);
            }
            if (client != null && client.isConnected()) {
                client.unsubscribe(topic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {

        }

    }

    public void publish(String topic, String msg) {
        try {
            if (client != null && client.isConnected()) {
                client.publish(topic, msg.getBytes(), 0, false);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    public void startService(boolean hasNetState, Class colseClazz) {
        if (client != null) client.a(hasNetState, colseClazz);
    }

    /**
     * Package-private entry point that runs the same resubscription as onReconnected.
     */
    final void resubscribeAll() {
        onReconnected();
    }

}
