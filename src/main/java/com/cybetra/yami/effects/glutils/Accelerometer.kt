/*
 * Tracks how the device is held from accelerometer readings taken between start and stop, and
 * keeps only the latest result in direction.
 */
package com.cybetra.yami.effects.glutils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Follows which way up the device is held while started: direction 0 upright, 1 turned left,
 * 2 upside down, 3 turned right.
 */
class Accelerometer(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var started = false

    var direction = 0
        private set

    fun start() {
        if (started) return
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        // started becomes true only when registration succeeds, so stop after a failed start does
        // nothing.
        started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        if (!started) return
        sensorManager?.unregisterListener(this)
        started = false
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val values = event?.values ?: return
        val x = values[0]
        val y = values[1]
        // The axis with the larger reading wins: x 9.0 and y 1.5 give 1, while x -0.5 and y -9.5
        // give 2.
        direction = if (abs(x) > abs(y)) (if (x > 0) 1 else 3) else (if (y > 0) 0 else 2)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
