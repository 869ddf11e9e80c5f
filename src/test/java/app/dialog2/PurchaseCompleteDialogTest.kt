/*
 * Registers BillingCompleteDialogBinding for the billing-complete layout, then shows
 * PurchaseCompleteDialog with a KEY_TYPE argument. An unknown type leaves actionIcon without a
 * drawable, TYPE_BOOST sets one, and confirmButton dismisses the dialog.
 */
package app.dialog2

import android.os.Looper.getMainLooper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.bindLayout
import com.zaldebex.global.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.BillingCompleteDialogBinding
import java.time.Duration

/** The purchase-complete dialog: the title image of the purchase type, closed by its button. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCompleteDialogTest {

    @Before
    fun registerMapper() = bindLayout(R.layout.fragment_billing_complete_dialog, ::BillingCompleteDialogBinding)

    @Test
    fun aBoostPurchaseShowsItsTitleImageAndTheButtonCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun show(type: String): PurchaseCompleteDialog = PurchaseCompleteDialog().apply {
            arguments = bundleOf("KEY_TYPE" to type)
            // The type doubles as the fragment tag, so the OTHER and TYPE_BOOST dialogs are added
            // side by side without replacing each other.
            show(activity.supportFragmentManager, type)
            shadowOf(getMainLooper()).idle()
        }

        assertNull(show("OTHER").icon().drawable)
        val boost = show("TYPE_BOOST")
        assertNotNull(boost.icon().drawable)
        boost.requireView().findViewById<android.view.View>(R.id.confirmButton).performClick()
        // Advances the looper by 500 ms so the dismissal started by the click has finished before
        // isAdded is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(boost.isAdded)
    }

    /**
     * Looks the icon up in the dialog's own view, so each call sees that dialog's ImageView and
     * not the other one's.
     */
    private fun PurchaseCompleteDialog.icon() = requireView().findViewById<android.widget.ImageView>(R.id.actionIcon)
}
