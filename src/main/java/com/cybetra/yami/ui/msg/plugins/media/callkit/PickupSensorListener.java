/*
 * Feeds proximity readings into PickupDetector: each event sets isNear when the distance is below
 * the sensor's maximum range and reports it to the detector's listener, even when unchanged.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class PickupSensorListener implements SensorEventListener {
    final PickupDetector detector;

    PickupSensorListener(PickupDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.detector.proximitySensor == null) {
            return;
        }
        float distance = event.values[0];
        // For example, with a maximum range of 5, a reading of 0 counts as near and a reading of 5
        // as far.
        this.detector.isNear = distance < event.sensor.getMaximumRange();
        if (this.detector.listener != null) {
            this.detector.listener.onPickupChanged(this.detector.isNear);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
