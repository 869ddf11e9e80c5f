/*
 * Checks that a single SingleClickListener given to JoinFooter makes its Skip and Next buttons
 * share one tap window, so a Next tap soon after Skip is dropped. The footer is composed in a
 * Robolectric activity, and the paused main looper is idled so its views exist. The buttons are
 * then found and clicked while virtual time is moved between taps.
 */
package ui.join

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.findView
import app.ui.util.SingleClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JoinFooterSingleClickTest {

    @Test
    fun oneListenerDropsATapOnTheOtherButtonInsideItsWindow() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val taps = mutableListOf<String>()
        val listener = SingleClickListener(1000L)
        activity.setContent {
            JoinFooter(
                isNextEnabled = true,
                showSkip = true,
                complete = { taps += "next" },
                skip = { taps += "skip" },
                singleClickListener = listener
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val skip = findView(root) { it is TextView && it.text.toString() == "Skip" && it.hasOnClickListeners() }!!
        val next = findView(root) { it.contentDescription == "next" && it.hasOnClickListeners() }!!

        skip.performClick()
        looper.idleFor(Duration.ofMillis(600))
        // Past the next button's own 500 ms window, but inside the shared listener's 1000 ms.
        next.performClick()
        looper.idleFor(Duration.ofMillis(500))
        // At 1100 ms the 1000 ms since the Skip tap have passed, so this tap alone adds "next";
        // the expected list shows that the tap at 600 ms added nothing.
        next.performClick()

        assertEquals(listOf("skip", "next"), taps)
        controller.destroy()
    }
}
