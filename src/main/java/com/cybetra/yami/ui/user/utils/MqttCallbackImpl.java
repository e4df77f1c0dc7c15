/*
 * Receives MQTT client events for MqttManager: connection complete, connection lost, message
 * arrived and delivery complete. The first three are logged, and a completed reconnect also
 * restores subscriptions.
 */
package com.cybetra.yami.ui.user.utils;

import com.cybetra.yami.common.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttCallbackImpl implements MqttCallbackExtended {
    final MqttManager outer;

    MqttCallbackImpl(MqttManager mqttManager) {
        outer = mqttManager;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        LogUtils.debug("MQTTUtils>>>>>>>>>>>>>>connectComplete");
        // Only an automatic reconnect calls MqttManager.resubscribeAll; on a first connection
        // (reconnect false) nothing is resubscribed here.
        if (reconnect) {
            outer.resubscribeAll();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        LogUtils.debug("MQTTUtils>>>>>>>>>>>>>>connectionLost");
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        LogUtils.debug("MQTTUtils>>>>>>>>>>>>>>messageArrived>>>>>>" + message.toString());


    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
}
