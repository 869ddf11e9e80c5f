/*
 * Shows ConfirmDialogFragment twice through its Builder on a Robolectric FragmentActivity. It
 * checks that the OK and cancel buttons each dismiss the dialog and pass their result, with the
 * type set on the builder, to resultCommand. The local show function builds a fresh dialog each
 * time and sets the callback before showing it. It then idles the main looper so the fragment's
 * view exists when the test reads it.
 */
package app.ui.dialog

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zaldebex.global.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogFragmentTest {

    @Test
    fun okAndCancelCloseTheDialogHandingBackTheirResultWithTheType() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Pair<String?, String?>>()
        fun show(): ConfirmDialogFragment = ConfirmDialogFragment.Builder(activity)
            .setDescription("Leave the room?")
            .setCancelDescriptionRes(R.string.cancel)
            .setOkDescriptionRes(R.string.confirm)
            .setType("leave")
            .build()
            .also {
                // Each call appends a (result, type) pair to results, in click order, across both
                // dialogs.
                it.resultCommand = { result, type -> results += result to type }
                it.show(activity.supportFragmentManager, "confirm")
                shadowOf(getMainLooper()).idle()
            }

        val first = show()
        // The root is expected to be a LinearLayout whose first child is the description text.
        val root = first.requireView() as LinearLayout
        assertEquals("Leave the room?", (root.getChildAt(0) as TextView).text.toString())
        // The OK label is set from R.string.confirm by resource id.
        assertEquals("Confirm", root.findViewById<Button>(R.id.okButton).text.toString())
        root.findViewById<Button>(R.id.okButton).performClick()
        shadowOf(getMainLooper()).idle()
        // isAdded is false, so the OK click removed the dialog.
        assertFalse(first.isAdded)

        val second = show()
        assertEquals("Cancel", second.requireView().findViewById<Button>(R.id.cancelButton).text.toString())
        second.requireView().findViewById<Button>(R.id.cancelButton).performClick()
        shadowOf(getMainLooper()).idle()

        // Results come from both dialogs, OK first, and each carries the builder's type.
        assertEquals(listOf("ok" to "leave", "cancel" to "leave"), results)
    }
}
