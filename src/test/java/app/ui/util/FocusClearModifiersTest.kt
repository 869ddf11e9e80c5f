/*
 * Checks Modifier.clearFocusOnTap in Compose content. A BasicTextField and a Box carrying the
 * modifier are placed in a Column, the field's hosted EditText is focused, and then the Box's view
 * is clicked. The test expects the callback to have run once and the field to have lost focus. It
 * reaches the composables through Android views found by type, so it relies on the tree showing
 * them as an EditText and a LinearLayout.
 */
package app.ui.util

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusClearModifiersTest {

    /**
     * Searches depth first, parent before children, and returns the first view that is an instance
     * of type, cast to it.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun tapRunsTheCallbackThenClearsTheFocusedField() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var cleared = 0
        controller.get().setContent {
            // Read during composition and passed to the modifier, which clears focus through it.
            val focusManager = LocalFocusManager.current
            Column {
                BasicTextField(value = "name", onValueChange = {})
                Box(Modifier.clearFocusOnTap(focusManager) { cleared++ })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)
        val field = find(root, EditText::class.java)!!
        assertEquals("name", field.text.toString())
        field.requestFocus()
        assertTrue(field.hasFocus())

        // The first LinearLayout in the tree is taken as the Column, and its last child as the
        // Box.
        val column = find(root, android.widget.LinearLayout::class.java)!!
        val tapTarget = column.getChildAt(column.childCount - 1)
        // performClick runs the click handling without a touch sequence. No looper idle follows,
        // so both effects are expected synchronously.
        tapTarget.performClick()
        assertEquals(1, cleared)
        // Focus left the field, so the tap did more than call back: it also cleared focus.
        assertFalse(field.hasFocus())
        controller.destroy()
    }
}
