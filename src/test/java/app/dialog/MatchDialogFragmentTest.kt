/*
 * Registers DialogMatchBinding for dialog_match before each test. Each tap shows a fresh
 * MatchDialogFragment, clicks one view and waits for the dialog to be removed. The callback's
 * Bundle value under clickMatchBtn is collected, so the list shows which taps handed back a
 * choice.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding2.DialogMatchBinding
import app.ui.bindLayout
import com.zaldebex.global.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MatchDialogFragmentTest {

    @Before
    fun registerMapper() = bindLayout(R.layout.dialog_match, ::DialogMatchBinding)

    @Test
    fun profileAndMessageHandBackTheirChoiceAndCancelClosesWithoutOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String?>()
        fun tap(viewId: Int): MatchDialogFragment {
            // Both profile images are set before showing, and the callback reads only the
            // clickMatchBtn entry of the Bundle it gets.
            val dialog = MatchDialogFragment().apply { myProfileImage = "m"; partnerProfileImage = "f"; resultCallback = { results += (it as Bundle).getString("clickMatchBtn") } }
            dialog.show(activity.supportFragmentManager, "match")
            shadowOf(getMainLooper()).idle()
            // A width above zero shows the view was laid out before the click is performed on it.
            assertTrue(dialog.requireView().width > 0)
            dialog.requireView().findViewById<View>(viewId).performClick()
            // Advances the main looper by 500 ms so that work scheduled after the click, including
            // the dismissal, has run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
            return dialog
        }

        assertFalse(tap(R.id.primary_button).isAdded)
        assertFalse(tap(R.id.secondary_button).isAdded)
        // The title tap closes the dialog without calling the callback, which is why results holds
        // only profile and then message.
        assertFalse(tap(R.id.dialog_title).isAdded)
        assertEquals(listOf("profile", "message"), results)
    }
}
