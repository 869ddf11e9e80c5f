/*
 * Turns three-axis sensor readings into shake events. onSensorChanged divides each axis value by
 * standard gravity and takes the length of the resulting vector in g. When that length is above
 * 2.3, it calls the registered ShakeListener. With no listener set, readings are ignored.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.fensatix.FensaTix
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    interface ShakeListener {

        fun onShake()

    }

    /**
     * Setting null here stops further onShake calls.
     */
    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        // Every entry point is skipped once this object is flagged as crashing,
        // and any failure is handed to the crash shield instead of propagating.
        if (FensaTix.isReported(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, this)
        }
    }

    /**
     * Apart from the check, accuracy changes have no effect.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (FensaTix.isReported(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (FensaTix.isReported(this)) {
            return
        }
        try {
            listener?.let {
                // The code reads three values; an array with fewer throws, and the catch below
                // handles it.
                val values = event.values
                val x = values[0]
                val y = values[1]
                val z = values[2]
                val G = 9.80665f //SENSORS_GRAVITY_EARTH

                val gX = (x / G).toDouble()
                val gY = (y / G).toDouble()
                val gZ = (z / G).toDouble()
                // A device at rest reading (0, 0, 9.81) gives about 1.0 g; a reading of (20, 10,
                // 9.8) gives sqrt(2.04² + 1.02² + 1.00²) ≈ 2.49, which counts as a shake.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // Every reading above the threshold fires, so one shake that spans several events
                // can call onShake several times.
                if (gForce > 2.3) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, this)
        }
    }

    companion object {
    }

}
