/*
 * Keeps per-page seconds-on-screen counters in memory and mirrors them to AppPreferences. restore
 * loads the saved counts into the fields, and track starts a one-second loop that bumps the
 * counter for one page. flush writes every field back, while clear zeroes both copies and empties
 * the stored start date. On each tick the loop also checks whether an hour has passed since that
 * start date, and separately saves the counters when its countdown runs out. The counters are
 * shared object state, written from the ticking coroutine on the Default dispatcher.
 */
package analytics.stay

import app.preferences.AppPreferences
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object StayTimeTracker {
    @JvmStatic
    var mainCount = 0
    @JvmStatic
    var mapCount = 0
    @JvmStatic
    var likeCount = 0
    @JvmStatic
    var mListCount = 0
    @JvmStatic
    var mBoxCount = 0
    @JvmStatic
    var myPageCount = 0
    @JvmStatic
    var subsCount = 0
    @JvmStatic
    var amberCount = 0
    @JvmStatic
    var intervalSeconds = 300
    /**
     * Holds the start-date string for which stay time was last sent, so the one-hour send does not
     * fire again on every later tick for the same start.
     */
    @JvmStatic
    var savedPageKey = ""

    fun restore(preferenceUtil: AppPreferences) {
        mainCount = preferenceUtil.mainAppStayTime
        mapCount = preferenceUtil.mapAppStayTime
        likeCount = preferenceUtil.likeAppStayTime
        mListCount = preferenceUtil.mListAppStayTime
        mBoxCount = preferenceUtil.mBoxAppStayTime
        myPageCount = preferenceUtil.myPageAppStayTime
        subsCount = preferenceUtil.subsAppStayTime
        amberCount = preferenceUtil.amberAppStayTime
    }

    fun clear(preferenceUtil: AppPreferences) {
        mainCount = 0
        mapCount = 0
        likeCount = 0
        mListCount = 0
        mBoxCount = 0
        myPageCount = 0
        subsCount = 0
        amberCount = 0
        preferenceUtil.setStartDateAppStayTimeValue("")
        preferenceUtil.mainAppStayTime = 0
        preferenceUtil.mapAppStayTime = 0
        preferenceUtil.likeAppStayTime = 0
        preferenceUtil.mListAppStayTime = 0
        preferenceUtil.mBoxAppStayTime = 0
        preferenceUtil.myPageAppStayTime = 0
        preferenceUtil.setSubsAppStayTimeValue(0)
        preferenceUtil.amberAppStayTime = 0
    }

    fun sendStayTimeIfNeeded(preferenceUtil: AppPreferences, onSendStayTime: () -> Unit) {
        val now = Instant.now()
        val startDateString = preferenceUtil.startDateAppStayTime

        // With no start date yet, the first call only records now in UTC and returns, and the hour
        // check starts on later calls.
        if (startDateString.isEmpty()) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(ZoneId.of("UTC"))
            val formattedDate = formatter.format(now)
            preferenceUtil.setStartDateAppStayTimeValue(formattedDate)
            return
        }

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val savedLocalDateTime = LocalDateTime.parse(startDateString, formatter)
        // The stored text carries no zone, so it is read back as UTC to match how it was written.
        val savedInstant = savedLocalDateTime.atZone(ZoneId.of("UTC")).toInstant()
        // toHours truncates, so 59 minutes gives 0 and nothing is sent.
        val durationHours = Duration.between(savedInstant, now).toHours()

        if (durationHours >= 1 && savedPageKey != startDateString) {
            flush(preferenceUtil) {
                savedPageKey = startDateString
                onSendStayTime()
            }
        }
    }

    fun flush(preferenceUtil: AppPreferences, callback: () -> Unit) {
        preferenceUtil.mainAppStayTime = mainCount
        preferenceUtil.mapAppStayTime = mapCount
        preferenceUtil.likeAppStayTime = likeCount
        preferenceUtil.mListAppStayTime = mListCount
        preferenceUtil.mBoxAppStayTime = mBoxCount
        preferenceUtil.myPageAppStayTime = myPageCount
        preferenceUtil.setSubsAppStayTimeValue(subsCount)
        preferenceUtil.amberAppStayTime = amberCount
        callback()
    }

    private val tickRunner = TickRunner(CoroutineScope(Dispatchers.Default))

    // Counts one second per tick for the page; saves the counters once the interval runs out.
    fun track(
        preferenceUtil: AppPreferences,
        pageType: PageType,
        onSendStayTime: () -> Unit
    ) {
        // Calling track again cancels the earlier loop inside TickRunner, so only the latest
        // page's counter advances.
        tickRunner.start {
            when (pageType) {
                PageType.Main -> mainCount++
                PageType.Map -> mapCount++
                PageType.Like -> likeCount++
                PageType.MList -> mListCount++
                PageType.MBox -> mBoxCount++
                PageType.MyPage -> myPageCount++
                PageType.Subs -> subsCount++
                PageType.Amber -> amberCount++
                else -> {}
            }

            sendStayTimeIfNeeded(preferenceUtil, onSendStayTime)

            // Starting from 300, ticks 1 to 301 count it down to -1, and tick 302 flushes and
            // resets it, so the counters are saved about every 302 seconds.
            if (intervalSeconds < 0) {
                flush(preferenceUtil) {
                    intervalSeconds = 300
                }
            } else {
                intervalSeconds--
            }
        }
    }

    fun stop() {
        tickRunner.stop()
    }
}
