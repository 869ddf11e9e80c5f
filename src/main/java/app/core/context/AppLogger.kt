package app.core.context

import android.util.Log

/**
 * 로그 기능
 */
object AppLogger {

    // 로그 출력 여부
    private var isEnable: Boolean = false

    // ------------------------------------------------------------------------------------------------------
    // <editor-fold desc="LOG">
    fun log(priority: Int, tag: String, msg: String) {
        // Priorities outside VERBOSE to ERROR, such as ASSERT, are dropped without output.
        when (priority) {
            Log.VERBOSE -> {
                verbose(tag, msg)
            }
            Log.DEBUG -> {
                debug(tag, msg)
            }
            Log.INFO -> {
                info(tag, msg)
            }
            Log.WARN -> {
                warn(tag, msg)
            }
            Log.ERROR -> {
                error(tag, msg)
            }
            else -> { }
        }
    }

    /**
     * Each call returns the Log result while logging is on, and null with no output while isEnable
     * is false.
     */
    fun verbose(tag: String, msg: String) = if (isEnable) Log.v(tag, msg) else null
    fun info(tag: String, msg: String) = if (isEnable) Log.i(tag, msg) else null
    fun warn(tag: String, msg: String) = if (isEnable) Log.w(tag, msg) else null
    fun debug(tag: String, msg: String) = if (isEnable) Log.d(tag, msg) else null
    fun error(tag: String, msg: String) = if (isEnable) Log.e(tag, msg) else null

    /** The form called with a tag and message only: logs at debug level. */
    fun log(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    /** The form callers use: `AppLogger.instance.error(...)`. */
    val instance: AppLogger get() = this

    /** error in the call form the edit-profile error handler uses. */
    fun logError(tag: String, msg: String) = error(tag, msg)
}
