/*
 * Uploads saved ANR reports and starts the background ANR detector. initialize runs its body once
 * per process, calls sendReports only when automatic app event logging is enabled, and then starts
 * AnrDetector. sendReports reads report files, keeps the valid ones, sorts them with compareWith
 * and puts at most five into the upload request. The upload callback calls upload on the reports
 * only when the response has no error and its success field is true.
 */
package anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import crashreport.CrashReportUtils
import crashreport.CrashReporter
import app.fensatix.FensaTix
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

object AnrReportUploader {
    private val started: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            // getAndSet lets only the first call past; later calls return here.
            if (started.getAndSet(true)) return

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (error: Throwable) {
            FensaTix.reportCrash(error, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            // While data processing is restricted, no report file is read or uploaded.
            if (Utility.isDataProcessingRestricted()) return

            val reports: List<CrashReporter> = CrashReportUtils.listReportFiles()
                .map(CrashReporter.Builder::fromFile)
                .filter(CrashReporter::isValid)
                .sortedWith(Comparator(::compareReports))
            val fileSizePairs = JSONArray()
            // Takes the first min(size, 5) sorted reports, e.g. 8 valid reports put 5; with none
            // the array stays empty.
            for (i in 0 until min(reports.size, 5))
                fileSizePairs.put(reports[i])

            CrashReportUtils.uploadReports("anr_reports", fileSizePairs) { response ->
                handleUploadResponse(reports, response)
            }
        } catch (error: Throwable) {
            FensaTix.reportCrash(error, AnrReportUploader::class.java)
        }
    }

    /**
     * If compareWith throws, the crash is reported and the pair counts as equal.
     */
    private fun compareReports(first: CrashReporter, second: CrashReporter): Int {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return 0
        try {
            return first.compareWith(second)
        } catch (error: Throwable) {
            FensaTix.reportCrash(error, AnrReportUploader::class.java)
        }
        return 0
    }

    private fun handleUploadResponse(reports: List<CrashReporter>, res: GraphResponse) {
        if (FensaTix.isReported(AnrReportUploader::class.java)) return
        try {
            // A missing or non-boolean success field throws JSONException, which is ignored, so no
            // upload call is made.
            try {
                if ( // no error occurred during upload and server accepted the reports
                    res.error == null && res.jsonObject?.getBoolean("success") == true
                ) for (report in reports)
                    report.upload()
            } catch (_: JSONException) {
            }
        } catch (error: Throwable) {
            FensaTix.reportCrash(error, AnrReportUploader::class.java)
        }
    }
}
