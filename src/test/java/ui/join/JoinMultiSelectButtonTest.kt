/*
 * Checks joinMultiSelectButton at its selection limit: with maxSelectCount 1 and Coffee already in
 * selectList, tapping the unpicked Tea must only call shake, while tapping the picked Coffee still
 * calls onClick with false. Both buttons are composed in one Column, and the main looper is idled
 * so their views exist. Each button is then found by its text and clicked.
 */
package ui.join

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.clickableWithText
import app.ui.util.SingleClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JoinMultiSelectButtonTest {

    @Test
    fun atTheLimitANewPickShakesWhileAPickedOneStillTurnsOff() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val events = mutableListOf<String>()
        activity.setContent {
            Column {
                // Each label carries its own selected flag, matching selectList, and each button
                // gets its own SingleClickListener, so the two quick taps are not held against one
                // shared window.
                listOf("Tea" to false, "Coffee" to true).forEach { (label, selected) ->
                    joinMultiSelectButton(
                        text = label,
                        maxSelectCount = 1,
                        selectList = listOf("Coffee"),
                        modifier = Modifier,
                        selected = selected,
                        unselectedBorderColor = Color.Gray,
                        unselectedBackgroundColor = Color.White,
                        unselectedTextColor = Color.Black,
                        cornerRadius = 8.dp,
                        singleClickEventListener = SingleClickListener(),
                        onClick = { events += "$label selected=$it" },
                        shake = { events += "$label shake" }
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)

        clickableWithText(root, "Tea")!!.performClick()
        clickableWithText(root, "Coffee")!!.performClick()
        // Idled again so that any work posted by the taps runs before the events are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Tea shake", "Coffee selected=false"), events)
        controller.destroy()
    }
}
