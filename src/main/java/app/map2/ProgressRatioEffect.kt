/*
 * Computes elapsed time as a fraction of the current item's boost time and stores it through
 * MapScreenContent.updateZoomLevel.
 */
package app.map2

import androidx.compose.runtime.MutableFloatState
import app.di.ItemStateHolder
import kotlin.math.floor

fun progressRatioEffect(
    state : MutableFloatState,
    elapsed : Float,
) {
    val itemInfo = ItemStateHolder.currentItemInfo()
    // Without item info the progress counts as complete
    val ratio = (if (itemInfo != null) elapsed / itemInfo.boostInfo.boostTime else 1f).let {
        // Truncates to three decimals: a ratio of 0.12345 becomes 123.45, floors to 123, then
        // gives 0.123.
        val scale = 1000f
        (floor(it * scale) / scale)
    }
    MapScreenContent.updateZoomLevel(state,ratio)
}
