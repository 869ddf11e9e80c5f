/*
 * Polls the ActivityManager every 500 ms on one background thread for processes in the
 * not-responding state, and saves a crash report when this app's own process is flagged and its
 * main thread is blocked. start schedules pollProcessErrors, which gets the ActivityManager
 * through FacebookSdk's application context and passes it to reportProcessErrors. Every entry
 * point returns at once after FensaTix has recorded a crash for this class. Each entry point
 * routes any Throwable it catches to FensaTix rather than letting it escape. lastReportedMessage
 * carries over between polls so that the same main-thread description is not saved twice in a row.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import crashreport.CrashReportUtils
import crashreport.CrashReporter
import app.fensatix.FensaTix
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Each error entry is compared against this uid, so errors from other processes are skipped.
     */
    private val myUid: Int = Process.myUid()

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage: String = ""

    /**
     * Call this method to start looking for ANRs from background periodically.
     */
    @JvmStatic
    fun start() {
        // Once FensaTix has recorded a crash for this class, every entry point here returns
        // without doing anything.
        if (FensaTix.isReported(AnrDetector::class.java)) return
        try {
            // First run has no delay; with a single-threaded scheduler, runs never overlap.
            executor.scheduleAtFixedRate({
                pollProcessErrors()
            },
                0,
                500,
                TimeUnit.MILLISECONDS
            )
        } catch (error: Throwable) {
            FensaTix.reportCrash(error,  AnrDetector::class.java)
        }
    }

    /**
     * Checks for ANR. Never throws exception.
     */
    @JvmStatic
    private fun pollProcessErrors() {
        if (FensaTix.isReported(AnrDetector::class.java)) return
        try {
            val context = FacebookSdk.getApplicationContext()
            reportProcessErrors(
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            )
        } catch (_: Exception) {
        } catch (error: Throwable) {
            // Plain Exceptions are dropped above and polling goes on; only other Throwables, such
            // as Errors, reach this report.
            FensaTix.reportCrash(error, AnrDetector::class.java)
        }
    }

    /**
     * Checks for ANR and saves a report if ANR is detected. Never throws exception.
     */
    @JvmStatic
    fun reportProcessErrors(manager: ActivityManager?) {
        if (FensaTix.isReported(AnrDetector::class.java)) return
        try {
            // A null manager or a null error list ends this check without a report.
            val errList = manager?.processesInErrorState ?: return
            for (err in errList) {
                if (err.condition != CONDITION) continue
                if (err.uid != myUid) continue

                val mainThread = Looper.getMainLooper().thread
                val description = CrashReportUtils.describeThread(mainThread)
                // An unchanged description is skipped, so a hang that lasts across many 500 ms
                // polls is saved once.
                if (description == lastReportedMessage) continue
                if (!CrashReportUtils.isBlocked(mainThread)) continue

                lastReportedMessage = description
                CrashReporter.Builder.create(
                        err.shortMsg,
                        description
                ).save()
            }
        } catch (error: Throwable) {
            FensaTix.reportCrash(error, AnrDetector::class.java)
        }
    }

    private const val CONDITION: Int = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
}
