/*
 * Inflates layout_ending_popup and takes its adBanner. loadBanner("Y") adds one ad view at once,
 * and after the main looper runs the no-fill result, the banner is hidden. loadBanner("N") leaves
 * no child and keeps the banner GONE.
 */
package app.databinding2

import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zaldebex.global.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ending popup's banner slot on the Mobile Ads stand-in, which never fills. */
@RunWith(RobolectricTestRunner::class)
class AdBannerNoFillTest {

    @Test
    fun aBannerThatGetsNoAdStaysGoneAndOneNotToPrintLoadsNothing() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_ending_popup, null)
        val banner = LayoutEndingPopupBinding(null, root).adBanner

        // The child count is checked before idling: the ad view is added synchronously, while
        // hiding happens in a later main-looper task.
        banner.loadBanner("Y")
        assertEquals(1, banner.childCount)
        shadowOf(getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)

        // The count drops from 1 to 0, so "N" also removes the ad view added by the earlier call.
        banner.loadBanner("N")
        assertEquals(0, banner.childCount)
        assertEquals(View.GONE, banner.visibility)
    }
}
