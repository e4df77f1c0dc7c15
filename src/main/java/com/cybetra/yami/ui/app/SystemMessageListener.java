/*
 * Single shared MQTT listener. subscribe registers it for a topic through MqttManager. Every
 * message that arrives on any topic it was registered for is only written to the debug log.
 */
package com.cybetra.yami.ui.app;

import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.user.utils.MqttManager;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT系统消息订阅：连接（或重连）成功后订阅 "sys/chat"
 */
public class SystemMessageListener implements IMqttMessageListener {
    private static final SystemMessageListener instance = new SystemMessageListener();

    public static SystemMessageListener getInstance() {
        return instance;
    }

    public void subscribe(String topic) {
        MqttManager.getInstance().subscribe(topic, this);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        LogUtils.debug("MQTTUtils>>>>>>>>>>>>>>" + topic + ">>>>>>" + message);
    }
}
