package crashreport

import android.util.Log

/**
 * Writes a caught crash to the log.
 */
object CrashLogger {
    fun log(e: Throwable?) {
        Log.e("CrashLogger", e?.toString().orEmpty(), e)
    }
}
