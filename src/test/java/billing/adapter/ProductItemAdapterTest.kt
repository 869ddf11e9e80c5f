/*
 * Checks ProductItemAdapter's rows. Two products are submitted, and rows are inflated by hand from
 * item_auto_boost_billing and bound through the adapter's ProductViewHolder, with no RecyclerView
 * involved. The test then reads the rows' texts and colours and clicks them. The pick callback
 * records item codes, which shows that clicking the already selected row picks nothing while
 * clicking the other row picks it.
 */
package billing.adapter

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.R
import com.zaldebex.global.common_model.billing.BillingItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.ItemAutoBoostBillingBinding

@RunWith(RobolectricTestRunner::class)
class ProductItemAdapterTest {

    @Test
    fun rowShowsNameAndPriceMarksTheSelectedProductAndOnlyAnotherIsPicked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        // The callback receives the picked BillingItemData, and only its item code is kept.
        val adapter = ProductItemAdapter(activity, activity.lifecycleScope) { picked += it.itemCode }
        adapter.submit(
            listOf(
                BillingItemData(itemCode = "a", productName = "Boost 1", formattedPrice = "$1.00", isSelected = true),
                BillingItemData(itemCode = "b", productName = "Boost 5", formattedPrice = "$4.00"),
            )
        )
        // The parent only supplies layout params for inflation; the rows are never attached to it.
        val parent = FrameLayout(activity)
        // The row's binding is made from its layout here.
        val rows = (0..1).map { position ->
            val view = LayoutInflater.from(activity).inflate(R.layout.item_auto_boost_billing, parent, false)
            // Each row is bound at its own position, before the looper is idled. The texts and
            // colours are read only after that idle.
            adapter.ProductViewHolder(ItemAutoBoostBillingBinding(null, view)).also { it.bind(position) }.binding
        }
        shadowOf(getMainLooper()).idle()

        assertEquals("Boost 1", rows[0].txtProductName.text.toString())
        assertEquals("$4.00", rows[1].price.text.toString())
        // The selected product's name uses selectedText, and the other product's name uses
        // normalText.
        assertEquals(activity.getColor(R.color.selectedText), rows[0].txtProductName.currentTextColor)
        assertEquals(activity.getColor(R.color.normalText), rows[1].txtProductName.currentTextColor)

        rows[0].containerContents.performClick()
        rows[1].containerContents.performClick()
        shadowOf(getMainLooper()).idle()
        // Only "b" was picked: the click on the already selected "a" picked nothing.
        assertEquals(listOf("b"), picked)
    }
}
