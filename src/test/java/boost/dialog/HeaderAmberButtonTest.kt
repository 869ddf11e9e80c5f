/*
 * Renders HeaderAmberButton with a count of 30 in an activity's Compose content. The test finds it
 * through the view tree as the clickable view showing "30", clicks it, and checks that the onClick
 * callback ran exactly once.
 */
package boost.dialog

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

/** The header's amber button: the member's amber count, a tap opens the shop. */
@RunWith(RobolectricTestRunner::class)
class HeaderAmberButtonTest {

    @Test
    fun theCountIsShownAndATapReachesTheCaller() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var taps = 0
        activity.setContent { HeaderAmberButton(count = 30, onClick = { taps++ }) }
        shadowOf(Looper.getMainLooper()).idle()

        // The count is shown as the text "30". If no view with click listeners shows it, the
        // helper returns null and the `!!` fails the test.
        clickableWithText(activity.findViewById<ViewGroup>(android.R.id.content), "30")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The main looper is idled after the click, so any posted handling has run before taps is
        // read.
        assertEquals(1, taps)
    }
}
