/*
 * Drives the stop screen under Robolectric: it opens with a reason and a period in the intent,
 * checks that both texts are shown, and checks that back leaves the screen open. It then clicks
 * the close text and waits for a Reload action on the shared event bus. A collector started before
 * the screen records every bus event, so the Reload is caught however the screen posts it. The
 * test polls against a three-second deadline, idling the main looper between checks, then cancels
 * the collector and tears the screen down before asserting.
 */
package com.zaldebex.global.ui.main.userstop

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import app.core.events.EventBus
import app.core.events.ScreenAction
import com.zaldebex.global.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A stopped member sees the reason and the period, can't leave by back, and confirm reloads the app. */
@RunWith(RobolectricTestRunner::class)
class UserStopActivityTest {

    @Test
    fun theReasonShowsBackIsBlockedAndConfirmReloads() {
        val events = CopyOnWriteArrayList<EventBus.Event>()
        // Unconfined with UNDISPATCHED runs the collector here up to its first suspension, so it
        // is subscribed before the activity posts anything. The copy-on-write list lets the
        // assertions read events while the collector may still add to it from another thread.
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            EventBus.eventStateFlow.collect { events.add(it) }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserStopActivity::class.java)
            .putExtra("USER_STOP_REASON", "Spam messages").putExtra("USER_STOP_PERIOD", "7 days")
        val controller = Robolectric.buildActivity(UserStopActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals("Spam messages", activity.findViewById<TextView>(R.id.description_reported).text.toString())
        assertEquals("7 days", activity.findViewById<TextView>(R.id.title_stop).text.toString())
        // Back is pressed directly on the activity; the screen counts as blocking it only if it is
        // not finishing afterwards.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.description_until_close).performClick()
        val deadline = System.currentTimeMillis() + 3000
        // The loop ends on the first Reload seen or after three seconds. Each pass idles the main
        // looper so posted work runs, then sleeps 10 ms so work off the main thread can move on.
        // If the deadline passes, the assertion at the end fails instead of the test hanging.
        while (events.none { it === ScreenAction.Reload } && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        collector.cancel()
        // The screen's own bus collectors end with it; idling lets them, so no later post waits on them.
        controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idle()
        assertTrue(events.any { it === ScreenAction.Reload })
    }
}
