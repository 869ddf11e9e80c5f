/*
 * Builder makes a report either fresh, stamped with the current time and given a file name built
 * from its category and that time, or read back from such a file. save writes the JSON from
 * toString; send saves, posts through CrashReportUtils and deletes the file only on a success
 * answer. isValid decides which read-back reports are worth sending.
 */
package crashreport

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * One report: an ANR (its cause and the main thread's stack) or a caught crash. It is kept as a
 * JSON file in CrashReportUtils' folder until an upload of it is accepted.
 */
class CrashReporter private constructor(
    private val category: ReportCategory,
    private val cause: String?,
    private val stackTrace: String?,
    private val timestamp: Long,
    private val file: File,
) {
    /**
     * prefix names the file and lets fromFile recover the category; uploadKey is the field the
     * post uses, and FensaTix and Crash share one.
     */
    enum class ReportCategory(val prefix: String, val uploadKey: String) {
        Anr("anr_log_", "anr_reports"),
        FensaTix("crash_shield_log_", "crash_reports"),
        Crash("crash_log_", "crash_reports"),
        Error("error_log_", "error_reports"),
    }

    object Builder {
        /** An ANR report, stamped now. */
        fun create(cause: String?, stackTrace: String): CrashReporter =
            stamped(ReportCategory.Anr, cause, stackTrace)

        /** A report of a caught throwable, with its stack. */
        fun report(e: Throwable?, category: ReportCategory): CrashReporter =
            stamped(category, e?.toString(), e?.let { CrashReportUtils.describeStack(it.stackTrace) })

        /** A report read back from its file; one that can't be read is not valid. */
        fun fromFile(file: File): CrashReporter {
            // A file whose name matches no prefix is read back as an ANR report.
            val category = ReportCategory.values().firstOrNull { file.name.startsWith(it.prefix) } ?: ReportCategory.Anr
            val json = try {
                JSONObject(file.readText())
            } catch (e: Exception) {
                // Text that can't be read or parsed gives a null stack and a zero time, which
                // isValid rejects.
                return CrashReporter(category, null, null, 0, file)
            }
            return CrashReporter(
                category,
                json.optString("reason").ifEmpty { null },
                json.optString("callstack").ifEmpty { null },
                json.optLong("timestamp"),
                file
            )
        }

        /**
         * Category Crash at time 1234, for example, gives crash_log_1234.json in the reports
         * folder.
         */
        private fun stamped(category: ReportCategory, cause: String?, stackTrace: String?): CrashReporter {
            val timestamp = System.currentTimeMillis()
            val file = File(CrashReportUtils.reportsDirectory(), "${category.prefix}$timestamp.json")
            return CrashReporter(category, cause, stackTrace, timestamp, file)
        }
    }

    /**
     * A report of a null throwable has no stack, so it is never valid and never sent.
     */
    fun isValid(): Boolean = stackTrace != null && timestamp > 0

    /** Newer reports come first. */
    fun compareWith(other: CrashReporter): Int = other.timestamp.compareTo(timestamp)

    /**
     * Overwrites the file with the current JSON.
     */
    fun save() {
        file.writeText(toString())
    }

    /** Called once the server has taken the report: its file goes, so it is not sent again. */
    fun upload() {
        file.delete()
    }

    /** Saves the report and hands it to the uploader; it stays saved unless the server takes it. */
    fun send() {
        save()
        // Rewritten before posting so the file outlives a failed or lost upload; the callback
        // deletes it only when there is no error and the answer has success true.
        CrashReportUtils.uploadReports(category.uploadKey, JSONArray().put(this)) { response ->
            if (response.error == null && response.jsonObject?.optBoolean("success") == true) upload()
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a missing cause or stack leaves no
     * field at all.
     */
    override fun toString(): String = JSONObject()
        .put("type", category.name)
        .put("reason", cause)
        .put("callstack", stackTrace)
        .put("timestamp", timestamp)
        .toString()
}
