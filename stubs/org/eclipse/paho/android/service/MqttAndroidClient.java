// Stand-in for the Paho Android service client (org.eclipse.paho.android.service.MqttAndroidClient):
// the members MqttManager calls, over the served Paho client (MqttAsyncClient, in-memory persistence)
// instead of an Android service. As with the service client, the callback, action listeners and
// message listeners run on the main thread. a(boolean, Class) is the app build's own service switch;
// with no service here it does nothing.
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverUri, String clientId) {
        try {
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(final MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    MAIN.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                MAIN.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                onMain(callback::messageArrived).messageArrived(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                MAIN.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, final IMqttActionListener listener) throws MqttException {
        return client.connect(options, userContext, listener == null ? null : new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                MAIN.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                MAIN.post(() -> listener.onFailure(token, exception));
            }
        });
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        return client.publish(topic, payload, qos, retained);
    }

    public IMqttToken subscribe(String topic, int qos, IMqttMessageListener listener) throws MqttException {
        return client.subscribe(topic, qos, onMain(listener));
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return client.unsubscribe(topic);
    }

    public void a(boolean hasNetState, Class closeClass) {
    }

    /** The service client unbinds its service and receivers here; this one has neither. */
    public void unregisterResources() {
    }

    /** Hands each message to the listener on the main thread; an exception there is dropped, as the service client does. */
    private static IMqttMessageListener onMain(final IMqttMessageListener listener) {
        return (topic, message) -> MAIN.post(() -> {
            try {
                listener.messageArrived(topic, message);
            } catch (Exception ignored) {
            }
        });
    }
}
