/*
 * Hosts the Compose buttons in a plain ComponentActivity through setContent, then checks them
 * through the Android views that Compose produces, using the texts, clickableWithText and findView
 * helpers. The main looper is idled after setContent and after each click, so the state change and
 * recomposition have happened before anything is read. The first test ties the button's enabled
 * flag to a counter. The second test checks that a size given by the caller applies to the outer
 * box only.
 */
package app.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoneyButtonComposeTest {

    @Test
    fun primaryButtonShowsItsLabelAndCountsClicksOnlyWhileEnabled() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            // Kept across recompositions. The button's enabled flag is derived from it, so
            // reaching 2 disables the button on the next recomposition.
            var count by remember { mutableIntStateOf(0) }
            Column {
                HoneyText(text = "count $count")
                HoneyPrimaryButton(text = "Add", enabled = count < 2, onClick = { count++ })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // The helper returns texts in view order: the counter text first, then the button label.
        assertEquals(listOf("count 0", "Add"), texts(root))

        val button = clickableWithText(root, "Add")!!
        repeat(3) {
            button.performClick()
            // Idling after each click lets recomposition apply the new enabled flag before the
            // next click arrives.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The third click comes once count reached 2, when the button is disabled: it counts nothing.
        assertEquals(listOf("count 2", "Add"), texts(root))
        controller.destroy()
    }

    @Test
    fun adminButtonKeepsTheCallersSizeOnItsOuterBox() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The caller's modifier asks for 80 dp on the button's outer box.
        controller.get().setContent { HoneyAdminButton(Modifier.size(80.dp)) {} }
        shadowOf(Looper.getMainLooper()).idle()
        // The bordered, clickable box inside keeps its own 58 x 28 dp (density 1 here).
        val bordered = findView(controller.get().findViewById<ViewGroup>(android.R.id.content)) { it.hasOnClickListeners() }!!
        // At density 1, pixels equal dp: the inner box stays 58 by 28, not the 80 by 80 given to
        // the outer box.
        assertEquals(58 to 28, bordered.width to bordered.height)
        controller.destroy()
    }
}
