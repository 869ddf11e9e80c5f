/*
 * Helpers the report classes share: the folder in the app's cache where report files live, JSON
 * forms of stacks, and the Graph API post that carries reports. sendSavedReports reads files back
 * through CrashReporter, keeps those that pass isValid and sends each one, which resaves it and
 * deletes it once the server accepts it.
 */
package crashreport

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Where reports are kept, how a thread is described in them, and how they are posted.
 */
object CrashReportUtils {
    /**
     * mkdirs runs on every call so the folder exists before a file is written; the context comes
     * from the Facebook SDK, so the SDK must be initialised first.
     */
    fun reportsDirectory(): File =
        File(FacebookSdk.getApplicationContext().cacheDir, "instrument").apply { mkdirs() }

    /** The saved reports of [category], ANR ones unless told. */
    fun listReportFiles(category: CrashReporter.ReportCategory = CrashReporter.ReportCategory.Anr): List<File> =
        reportsDirectory().listFiles { file -> file.name.startsWith(category.prefix) }
            ?.toList() ?: emptyList()

    /** The thread's stack, one frame a string, as JSON. */
    fun describeThread(thread: Thread): String = describeStack(thread.stackTrace)

    /**
     * Two frames, for example, become a JSON array of two strings, each a frame's toString.
     */
    fun describeStack(frames: Array<StackTraceElement>): String =
        JSONArray(frames.map { it.toString() }).toString()

    /** True while the thread waits for a lock, another thread or time instead of running. */
    fun isBlocked(thread: Thread): Boolean = when (thread.state) {
        // NEW, RUNNABLE and TERMINATED all count as not blocked.
        Thread.State.BLOCKED, Thread.State.WAITING, Thread.State.TIMED_WAITING -> true
        else -> false
    }

    /** Sends the valid saved reports of [category]; each stays saved unless the server takes it. */
    fun sendSavedReports(category: CrashReporter.ReportCategory) =
        listReportFiles(category).map(CrashReporter.Builder::fromFile).filter(CrashReporter::isValid).forEach(CrashReporter::send)

    /** Posts the reports under [key]; [callback] gets the server's answer. */
    fun uploadReports(key: String, reports: JSONArray, callback: (GraphResponse) -> Unit) {
        // Posts with no access token to the instruments path; the array goes as one string under
        // the key, as in a body of the form {crash_reports: "[...]"}.
        GraphRequest.newPostRequest(null, "instruments", JSONObject().put(key, reports.toString())) { callback(it) }
            .executeAsync()
    }
}
