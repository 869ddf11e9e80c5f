/*
 * Robolectric tests for AnrDetector and AnrReportUploader, using a shadow ActivityManager whose
 * list of process errors each test sets. Reports are files listed through CrashReportUtils, and
 * they are cleared before every test. The detector is polled from a worker thread while the main
 * thread waits in join, which leaves the main thread in the WAITING state. The upload test reads
 * what GraphRequest.posted recorded after the main looper has run.
 */
package anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import crashreport.CrashReportUtils
import crashreport.CrashReporter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager

/** An activity manager that reports the processes a test puts in an error state. */
@Implements(ActivityManager::class)
class ErrorStateActivityManager : ShadowActivityManager() {
    /**
     * Robolectric calls this in place of the framework method, and the returned list may be null.
     */
    @Implementation
    protected fun getProcessesInErrorState(): List<ProcessErrorStateInfo>? = errors

    companion object {
        /**
         * Held in the companion, so a test can set it before the shadow exists. Nothing resets it,
         * so every test assigns it before polling.
         */
        var errors: List<ProcessErrorStateInfo>? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ErrorStateActivityManager::class])
class AnrDetectorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(ActivityManager::class.java)

    @Before
    fun setUp() {
        FacebookSdk.sdkInitialize(context)
        // Deletes leftover report files so each test's file count starts at zero.
        CrashReportUtils.reportsDirectory().listFiles()?.forEach { it.delete() }
    }

    /**
     * The defaults describe this process not responding. Overriding uid or condition gives another
     * app's entry or a crash entry.
     */
    private fun failure(uid: Int = Process.myUid(), condition: Int = ProcessErrorStateInfo.NOT_RESPONDING) =
        ProcessErrorStateInfo().apply {
            this.uid = uid
            this.condition = condition
            shortMsg = "Input dispatching timed out"
        }

    /** Polls from a background thread while the main thread waits for it, as it does in a hang. */
    private fun pollWhileTheMainThreadWaits() {
        val main = Looper.getMainLooper().thread
        val poller = Thread {
            // Spins until the main thread is WAITING, which happens once it is parked in the join
            // below.
            while (main.state != Thread.State.WAITING) Thread.sleep(1)
            AnrDetector.reportProcessErrors(manager)
        }
        poller.start()
        poller.join()
    }

    @Test
    fun aHangOfThisAppWhileTheMainThreadIsBlockedIsSavedOnce() {
        ErrorStateActivityManager.errors = listOf(failure())
        // The same error is polled twice but must produce a single file.
        repeat(2) { pollWhileTheMainThreadWaits() }

        val reports = CrashReportUtils.listReportFiles()
        assertEquals(1, reports.size)
        val report = JSONObject(reports.single().readText())
        assertEquals("Input dispatching timed out", report.getString("reason"))
        // The stack must contain this helper, which shows that the main thread's stack was
        // captured while it waited inside pollWhileTheMainThreadWaits.
        assertTrue(report.getString("callstack").contains("pollWhileTheMainThreadWaits"))
    }

    @Test
    fun otherAppsCrashesAndARunningMainThreadAreNotReported() {
        // Another uid and a crash entry are filtered out. Then this process's hang is polled from
        // the main thread itself, which is running, so it is not saved either.
        ErrorStateActivityManager.errors = listOf(failure(uid = Process.myUid() + 1), failure(condition = ProcessErrorStateInfo.CRASHED))
        pollWhileTheMainThreadWaits()
        ErrorStateActivityManager.errors = listOf(failure())
        AnrDetector.reportProcessErrors(manager)

        assertEquals(0, CrashReportUtils.listReportFiles().size)
    }

    @Test
    fun theFiveNewestReportsGoToTheUploaderAndStayWhenTheUploadFails() {
        repeat(6) {
            CrashReporter.Builder.create("hang $it", "[]").save()
            // Spacing the saves apart keeps the order by age unambiguous.
            Thread.sleep(2)
        }
        // Clears posts from earlier tests so that single() sees only this upload.
        GraphRequest.posted.clear()

        AnrReportUploader.sendReports()
        // Drains the main looper so that work queued by sendReports runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = JSONArray(GraphRequest.posted.single().graphObject!!.getString("anr_reports"))
        val causes = (0 until sent.length()).map { JSONObject(sent.getString(it)).getString("reason") }
        // Six reports were saved and five are sent newest first, so "hang 0" is left out.
        assertEquals(listOf("hang 5", "hang 4", "hang 3", "hang 2", "hang 1"), causes)
        // All six files are still on disk after the send.
        assertEquals(6, CrashReportUtils.listReportFiles().size)
    }
}
