package ui.join

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i), match)?.let { return it } }
        return null
    }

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
        val skip = find(root) { it is TextView && it.text.toString() == "Skip" && it.hasOnClickListeners() }!!
        val next = find(root) { it.contentDescription == "next" && it.hasOnClickListeners() }!!

        skip.performClick()
        looper.idleFor(Duration.ofMillis(600))
        // Past the next button's own 500 ms window, but inside the shared listener's 1000 ms.
        next.performClick()
        looper.idleFor(Duration.ofMillis(500))
        next.performClick()

        assertEquals(listOf("skip", "next"), taps)
        controller.destroy()
    }
}
