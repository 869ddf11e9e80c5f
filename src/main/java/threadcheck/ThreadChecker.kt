/*
 * Sets a StrictMode thread policy on the calling thread that logs every violation detectAll covers
 * and never throws.
 */
package threadcheck

import android.os.StrictMode

/**
 * Once enabled, disk and network work done on the calling (main) thread is written to the log.
 */
object ThreadChecker {
    @JvmStatic
    fun enable() =
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
}
