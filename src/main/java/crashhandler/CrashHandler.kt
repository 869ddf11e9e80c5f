/*
 * Installs itself once as the default uncaught-exception handler, wrapping whichever handler was
 * the default at that moment, so the report is written first and the usual crash handling still
 * follows.
 */
package crashhandler

import crashreport.CrashReportUtils
import crashreport.CrashReporter

/**
 * Saves a report of each uncaught crash, then hands the crash on to the handler that was there
 * before. Reports saved by earlier runs are sent when it is enabled.
 */
class CrashHandler private constructor(
    private val previous: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            CrashReporter.Builder.report(e, CrashReporter.ReportCategory.Crash).save()
        } finally {
            // In finally, so the previous handler still runs even if saving the report throws.
            previous?.uncaughtException(t, e)
        }
    }

    companion object {
        private var enabled = false

        /**
         * Synchronized and flagged so a second call does nothing; installing twice would wrap one
         * CrashHandler in another and save each crash twice.
         */
        @Synchronized
        fun enable() {
            if (enabled) return
            enabled = true
            // Reports left by earlier runs are sent before the new handler is installed.
            CrashReportUtils.sendSavedReports(CrashReporter.ReportCategory.Crash)
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        }
    }
}
