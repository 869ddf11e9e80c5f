/*
 * Robolectric tests for StayTimeTracker, run against an AppPreferences backed by real
 * SharedPreferences. They check that the first call stamps a UTC start, that a send fires once for
 * a start more than an hour old, and that one tick with an expired interval credits its page. The
 * tracker is a singleton, so its counters, page key, interval and saved prefs are reset both
 * before and after each test.
 */
package analytics.stay

import android.content.Context
import app.preferences.AppPreferences
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StayTimeTrackerTest {
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("stay", Context.MODE_PRIVATE))
    private val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /**
     * Writes a start time the given number of minutes in the past, formatted in UTC with the same
     * pattern the tests parse.
     */
    private fun startedAgo(minutes: Long) =
        prefs.setStartDateAppStayTimeValue(pattern.withZone(ZoneOffset.UTC).format(Instant.now().minus(Duration.ofMinutes(minutes))))

    /** A tracker that another test's main screen started is stopped first. */
    @Before
    fun cleanStart() = reset()

    @After
    fun reset() {
        StayTimeTracker.stop()
        StayTimeTracker.clear(prefs)
        StayTimeTracker.savedPageKey = ""
        StayTimeTracker.intervalSeconds = 300
    }

    @Test
    fun theFirstCheckOnlyStampsTheStartInUtc() {
        var sent = 0
        StayTimeTracker.sendStayTimeIfNeeded(prefs) { sent++ }

        // The stored text is parsed as UTC and must fall within a minute of now.
        val start = LocalDateTime.parse(prefs.startDateAppStayTime, pattern).toInstant(ZoneOffset.UTC)
        assertTrue(Duration.between(start, Instant.now()).abs() < Duration.ofMinutes(1))
        assertEquals(0, sent)
    }

    @Test
    fun anHourAfterTheStartTheCountersAreSavedAndSentOnceForThatStart() {
        StayTimeTracker.mainCount = 7
        StayTimeTracker.amberCount = 2
        var sent = 0

        // 59 minutes is still under the hour, so nothing may be sent yet.
        startedAgo(59)
        StayTimeTracker.sendStayTimeIfNeeded(prefs) { sent++ }
        assertEquals(0, sent)

        startedAgo(61)
        // Two checks after 61 minutes send only once, so the second check must treat this start as
        // already sent.
        repeat(2) { StayTimeTracker.sendStayTimeIfNeeded(prefs) { sent++ } }
        assertEquals(1, sent)
        assertEquals(7, prefs.mainAppStayTime)
        assertEquals(2, prefs.amberAppStayTime)
    }

    @Test
    fun aTickCountsASecondForItsPageAndAnEndedIntervalSavesTheCounters() {
        // -1 makes the first tick end the interval at once. The loop then waits up to 3 seconds
        // for the tracker to restore the interval to 300.
        StayTimeTracker.intervalSeconds = -1
        StayTimeTracker.track(prefs, PageType.Map) {}

        val deadline = System.currentTimeMillis() + 3000
        while (StayTimeTracker.intervalSeconds != 300 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        StayTimeTracker.stop()

        assertEquals(300, StayTimeTracker.intervalSeconds)
        // Only the Map page was tracked, so it received the single tick and main stays at 0.
        assertEquals(1, prefs.mapAppStayTime)
        assertEquals(0, prefs.mainAppStayTime)
    }
}
