/*
 * Each tap shows a fresh ContinueDialogFragment for a count of 30, checks that txtCount displays
 * "30", clicks one view and advances the looper by 500 ms. The value dismissCallback receives is
 * recorded each time.
 */
package app.dialog2

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.zaldebex.global.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The purchase result dialog: the bought count is shown, continue hands back true, the other text closes with no result. */
@RunWith(RobolectricTestRunner::class)
class ContinueDialogFragmentTest {

    @Test
    fun continueHandsBackTrueAndTheOtherTextClosesWithoutAResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Any?>()
        fun tap(viewId: Int) {
            val dialog = ContinueDialogFragment().apply {
                // The count is given as the Int 30 and must be shown as the text "30".
                arguments = bundleOf("imgUrl" to "", "cnt" to 30)
                dismissCallback = { results += it }
            }
            dialog.show(activity.supportFragmentManager, "continue")
            shadowOf(getMainLooper()).idle()
            assertEquals("30", dialog.requireView().findViewById<TextView>(R.id.txtCount).text.toString())
            dialog.requireView().findViewById<View>(viewId).performClick()
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        tap(R.id.btnContinue)
        tap(R.id.txtDesc2)
        // The null entry shows that dismissCallback also runs for txtDesc2, just with no value;
        // the continue button hands back true.
        assertEquals(listOf(true, null), results)
    }
}
