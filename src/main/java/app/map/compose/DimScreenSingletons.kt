/*
 * Holds the overlay content that DimScreen draws, as one shared lambda.
 */
package app.map.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.HoneyColors

object DimScreenSingletons {
    /**
     * Fills all available space with HoneyColors.color82. The empty click handler takes every tap,
     * so taps stop at the overlay instead of reaching the content below.
     */
    val dimOverlayLambda: @Composable () -> Unit =
        {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(HoneyColors.color82)
                    .clickable { }
            )
        }
}
