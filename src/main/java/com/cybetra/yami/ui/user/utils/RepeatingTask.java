/*
 * Publishes one message to one topic through MqttManager, then reposts itself on MqttManager's
 * handler, so it repeats every 10 seconds until it is removed from that handler.
 */
package com.cybetra.yami.ui.user.utils;

class RepeatingTask implements Runnable {

    final MqttManager outer;
    final String topic;
    final String msg;

    RepeatingTask(MqttManager mqttManager, String topic, String payload) {
        outer = mqttManager;
        this.topic = topic;
        msg = payload;
    }

    @Override
    public void run() {
        outer.publishOrder(topic, msg);
        outer.handler.postDelayed(this, 10000L);
    }
}
