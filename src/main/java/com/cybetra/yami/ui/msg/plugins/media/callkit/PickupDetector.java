/*
 * Wraps the device's proximity sensor. The constructor looks up the default proximity sensor,
 * startListening stores the callback and registers a PickupSensorListener at the fastest delay,
 * and stopListening unregisters that listener and drops the callback. The isNear and listener
 * fields are package-visible for the PickupSensorListener built with this instance.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class PickupDetector {

    Sensor proximitySensor;
    SensorEventListener sensorListener = new PickupSensorListener(this);
    private SensorManager sensorManager;

    boolean isNear;

    PickupListener listener;

    public interface PickupListener {
        void onPickupChanged(boolean pickup);
    }

    /**
     * Without a sensor manager the callback is still stored, but nothing is registered, so it is
     * never called.
     */
    public void startListening(PickupListener l) {
        listener = l;
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        listener = null;
    }

    /**
     * Monitors distance changes of the proximity sensor (距离传感器).
     */
    public PickupDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

}
