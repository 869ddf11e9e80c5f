/*
 * Multiplies by the system display density without rounding: 8 dp at density 2.0 gives 16.0 px.
 */
package s4

import android.content.res.Resources

/** dp to pixels on the device's display. */
object DimenUtil {
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    fun intDp(value: Int): Float = dp(value.toFloat())
}
