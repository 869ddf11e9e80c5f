/*
 * Supplies swipe-to-dismiss thresholds. Every direction gets the same fractional threshold of 0.3,
 * created anew on each call.
 */
package app.messagebox

import androidx.compose.material.DismissDirection
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

/**
 * Shared threshold configuration for swipe-to-dismiss rows.
 */
object SwipeThresholdConfig : (DismissDirection) -> ThresholdConfig {
    fun thresholdFor(direction: DismissDirection): ThresholdConfig = FractionalThreshold(0.3f)

    override fun invoke(direction: DismissDirection): ThresholdConfig = thresholdFor(direction)
}
