/*
 * Exposes one call that asks CrashReportUtils to send the saved Error-category reports.
 */
package errorreport

import crashreport.CrashReportUtils
import crashreport.CrashReporter

/**
 * Sends the error reports saved in CrashReportUtils' folder once error reporting is switched on.
 */
object ErrorReporter {
    /**
     * JvmStatic lets Java code call ErrorReporter.enable() directly.
     */
    @JvmStatic
    fun enable() = CrashReportUtils.sendSavedReports(CrashReporter.ReportCategory.Error)
}
