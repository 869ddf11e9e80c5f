/*
 * Plays one-shot vibrations through the system Vibrator service.
 */
package app.vibration

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** One-shot vibrations. */
object VibrationPatterns {
    /** Vibrates once for [millis] ms at [amplitude] (1 to 255). */
    fun vibrate(context: Context, millis: Long, amplitude: Int) {
        // A missing Vibrator service is skipped silently; createOneShot throws
        // IllegalArgumentException for a non-positive duration or an out-of-range amplitude.
        context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(millis, amplitude))
    }
}
