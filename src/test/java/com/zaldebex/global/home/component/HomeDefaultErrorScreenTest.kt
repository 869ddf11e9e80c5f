/*
 * Checks that HomeDefaultErrorScreen's Retry button ignores taps inside a time window after an
 * accepted tap. A tap 300 ms after the first one is dropped, and a tap 600 ms after the first one
 * runs again.
 */
package com.zaldebex.global.home.component

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.clickableWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDefaultErrorScreenTest {

    @Test
    fun retryRunsOnceForTapsInsideItsWindowAndAgainAfterIt() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        var retries = 0
        activity.setContent { HomeDefaultErrorScreen(onClick = { retries++ }) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Finds the clickable view under the content frame whose text is Retry; the non-null
        // assertion fails if there is none.
        val retry = clickableWithText(activity.findViewById<ViewGroup>(android.R.id.content), "Retry")!!

        retry.performClick()
        looper.idleFor(Duration.ofMillis(300))
        // 300 ms of virtual time after the accepted tap is still inside the window, so the count
        // stays at 1.
        retry.performClick()
        assertEquals(1, retries)
        looper.idleFor(Duration.ofMillis(300))
        // This tap comes only 300 ms after the ignored one yet runs, so an ignored tap does not
        // restart the window.
        retry.performClick()
        assertEquals(2, retries)
        controller.destroy()
    }
}
