/*
 * Checks CrashReporting.setup() against the Facebook SDK's auto-logging switch. With the switch
 * off, setup() leaves the default uncaught-exception handler as it was. With it on, an uncaught
 * exception is written as a crash report whose reason is the exception's toString, and is then
 * passed to the earlier handler. tearDown restores the handler, a lax thread policy, the disabled
 * features and auto-logging, since all of these are process-wide.
 */
package crashreport

import android.os.StrictMode
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    /**
     * Captured when the instance is built, before the test installs its own handler, so tearDown
     * can put it back.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
        FeatureManager.disabled.clear()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    @Test
    fun nothingIsSetUpWithoutAutoLoggingAndOtherwiseACrashIsSavedThenHandedOn() {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        // Empties the reports directory so that single() below finds only this test's report.
        CrashReportUtils.reportsDirectory().listFiles()?.forEach { it.delete() }
        // The ANR detector polls in the background; it has its own test.
        FeatureManager.disabled += FeatureManager.Feature.AnrReport
        var handedOn: Throwable? = null
        val previous = Thread.UncaughtExceptionHandler { _, e -> handedOn = e }
        Thread.setDefaultUncaughtExceptionHandler(previous)

        FacebookSdk.setAutoLogAppEventsEnabled(false)
        CrashReporting.setup()
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler())

        FacebookSdk.setAutoLogAppEventsEnabled(true)
        CrashReporting.setup()
        val boom = IllegalStateException("boom")
        // Calls the installed handler directly rather than throwing, so the test thread survives
        // and both effects can be checked.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), boom)
        assertSame(boom, handedOn)
        val saved = CrashReportUtils.listReportFiles(CrashReporter.ReportCategory.Crash).single()
        assertEquals(boom.toString(), JSONObject(saved.readText()).getString("reason"))
    }
}
