/*
 * A switch-gated wrapper around Android's error log, off until enabled.
 */
package crashreport

import android.util.Log

/**
 * Writes a caught crash to the log.
 */
object CrashLogger {
    private var enabled = false

    /** Until this is called, log() writes nothing. */
    @JvmStatic
    fun enable() {
        enabled = true
    }

    fun log(e: Throwable?) {
        if (!enabled) return
        // A null throwable is logged with no stack trace.
        Log.e("CrashLogger", e?.toString().orEmpty(), e)
    }
}
