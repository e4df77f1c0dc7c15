/*
 * Reacts to the outcome of an MQTT connect attempt. A failure is only logged; a success is logged
 * and subscribes the system message listener to the sys/chat topic.
 */
package com.cybetra.yami.ui.user.utils;

import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.app.SystemMessageListener;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class MqttConnectListener implements IMqttActionListener {
    final MqttManager outer;

    MqttConnectListener(MqttManager mqttManager) {
        outer = mqttManager;
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        LogUtils.debug("MQTTUtils conect faile");
    }

    @Override
    public void onSuccess(IMqttToken token) {
        LogUtils.debug("MQTTUtils conect success");
        // The subscription is requested only after the connect succeeds, because an MQTT subscribe
        // needs a live connection.
        SystemMessageListener.getInstance().subscribe("sys/chat");
    }
}
