package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.sentinel.HoneyText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoneyButtonComposeTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickableWithText(view: View, text: String): View? {
        if (view.hasOnClickListeners() && texts(view).contains(text)) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> clickableWithText(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    @Test
    fun primaryButtonShowsItsLabelAndCountsClicksOnlyWhileEnabled() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            var count by remember { mutableIntStateOf(0) }
            Column {
                HoneyText(text = "count $count")
                HoneyPrimaryButton(text = "Add", enabled = count < 2, onClick = { count++ })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(listOf("count 0", "Add"), texts(root))

        val button = clickableWithText(root, "Add")!!
        repeat(3) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The third click comes once count reached 2, when the button is disabled: it counts nothing.
        assertEquals(listOf("count 2", "Add"), texts(root))
        controller.destroy()
    }
}
