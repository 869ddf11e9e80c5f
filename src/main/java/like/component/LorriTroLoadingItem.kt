/*
 * Builds a placeholder card for the like grid: a square image area over a fixed-height white
 * panel. The panel holds gray bars shaped like a title line and a second line of text. Each gray
 * block uses the theme placeholder color and shimmerLoadingAnimation, while the white panel itself
 * does not shimmer.
 */
package like.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

// Shimmering placeholder card shown in the grid while the like history loads.
@Composable
fun LazyGridItemScope.LorriTroLoadingItem(index: Int) {
    Column {
        // Square image placeholder. It takes its width from the grid cell, and aspectRatio(1f)
        // makes the height equal, so a 160dp cell gives a 160dp square. Only its top corners are
        // rounded.
        Box(
            Modifier
                .background(
                    HoneyColors.getPlaceholderColor(),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .aspectRatio(1f)
                .shimmerLoadingAnimation(false)
        )

        // Fixed 82dp panel with only its bottom corners rounded, so it joins the square above into
        // one card with 12dp corners.
        Box(
            Modifier
                .height(82.dp)
                .fillMaxWidth()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding plus content fits inside the panel: 24 top + 18 bar + 6 gap + 18 row + 15
            // bottom = 81dp, within the 82dp height. Making any of these taller can push past the
            // panel.
            Column(
                Modifier.padding(
                    start = 8.dp,
                    top = 24.dp,
                    bottom = 15.dp
                )
            ) {
                Box(
                    Modifier
                        .height(18.dp)
                        .width(114.dp)
                        .background(
                            HoneyColors.getPlaceholderColor(),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .shimmerLoadingAnimation(false)
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Second text line: 32dp and 108dp bars with a 6dp gap, 146dp wide in all, after
                // the 8dp start padding.
                Row {
                    Box(
                        Modifier
                            .height(18.dp)
                            .width(32.dp)
                            .background(
                                HoneyColors.getPlaceholderColor(),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .shimmerLoadingAnimation(false)
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    Box(
                        Modifier
                            .height(18.dp)
                            .width(108.dp)
                            .background(
                                HoneyColors.getPlaceholderColor(),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .shimmerLoadingAnimation(false)
                    )
                }
            }
        }

    }
}
