/*
 * Checks that JoinProgressBar, shown as a ProgressBar view with progress scaled by 1000, moves
 * toward each new target in timed steps from the last target. A float state drives it, so setting
 * a new value recomposes it, and the main looper's virtual clock is moved to see points along the
 * run.
 */
package ui.join

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JoinProgressBarTest {

    /**
     * Depth-first search that returns the first ProgressBar in child order, or null when there is
     * none.
     */
    private fun find(view: View): ProgressBar? = view as? ProgressBar
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun shownProgressStepsFromTheLastTargetToTheNewOne() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val progress = mutableFloatStateOf(0.5f)
        controller.get().setContent { JoinProgressBar(progress.floatValue) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val bar = find(controller.get().findViewById(android.R.id.content))!!
        // The first step is drawn at once: 0 + 0.5 / 10.
        assertEquals(50, bar.progress)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(500, bar.progress)

        progress.floatValue = 0.7f
        looper.idle()
        // Each step adds (0.7 - 0.5) / 10 = 0.02, so three steps give 0.56, read as 560.
        looper.idleFor(Duration.ofMillis(45))
        // Three steps of the run from 0.5 to 0.7 are shown after 40 ms.
        assertEquals(560, bar.progress)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(700, bar.progress)
        controller.destroy()
    }
}
