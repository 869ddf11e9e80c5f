/*
 * Checks setFirstClickEvent's throttle: once a click is handled, further clicks are dropped until
 * the given interval has passed on the main looper's clock. The helper takes its lifecycle owner
 * from the activity, and the looper is idled after each step so any posted work runs.
 */
package com.zaldebex.global.common_util.extension

import android.os.Looper.getMainLooper
import android.widget.Button
import androidx.activity.ComponentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleUiHelperTest {

    @Test
    fun aFirstClickIgnoresFurtherClicksUntilItsTimeHasPassed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val helper = object : LifecycleUiHelper {
            override fun getLifecycleOwner() = activity
        }
        val button = Button(activity)
        var clicks = 0
        with(helper) { button.setFirstClickEvent(1000L) { clicks++ } }
        val looper = shadowOf(getMainLooper())
        looper.idle()

        button.performClick()
        looper.idle()
        // The second click comes at the same looper time, so it is dropped and the count stays at
        // 1.
        button.performClick()
        looper.idle()
        assertEquals(1, clicks)

        // Advancing by the full 1000 ms interval lets the next click through.
        looper.idleFor(Duration.ofMillis(1000))
        button.performClick()
        looper.idle()
        assertEquals(2, clicks)
    }
}
