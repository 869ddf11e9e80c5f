/*
 * Reads the system-wide Resources rather than an Activity's, so app configuration overrides are
 * ignored; a 411 dp phone gives false, a 600 dp device true.
 */
package app.config

import android.content.res.Resources

/** What the media picker asks of the device: a tablet (smallest width of 600 dp or more) shows the gallery in its wider mode. */
object DeviceConfig {
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
