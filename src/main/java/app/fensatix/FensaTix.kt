/*
 * Records crash reports once enabled, keeping each reported object in a weak-keyed set so entries
 * drop when the object is collected. reportCrash logs and sends a FensaTix-category report only
 * when Facebook auto-logged app events are on, then passes the throwable to postToMainThread,
 * which posts nothing while isEnabled returns false.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import crashreport.CrashLogger
import crashreport.CrashReporter
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Set by enable; until then reportCrash returns without recording anything.
     */
    private var enabled = false
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    // Rethrowing on the main thread is switched off.
    fun isEnabled(): Boolean {
        return false
    }

    fun isReported(`object`: Any): Boolean {
        return `object` in reportedObjects
    }

    fun postToMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            val mainThreadHandler = Handler(Looper.getMainLooper())
            mainThreadHandler.post(object : Runnable {
                override fun run() {
                    // Skips a runnable already passed to reportCrash, so each posted runnable
                    // reports at most once.
                    if (isReported(this)) {
                        return
                    }
                    try {
                        throw RuntimeException(throwable)
                    } catch (e: Throwable) {
                        reportCrash(e, this)
                    }
                }
            })
        }
    }

    fun reportCrash(
        e: Throwable?,
        `object`: Any
    ) {
        if (!enabled) {
            return
        }
        reportedObjects.add(`object`)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashLogger.log(e)
            CrashReporter.Builder.report(e, CrashReporter.ReportCategory.FensaTix).send()
        }
        postToMainThread(e)
    }
}
