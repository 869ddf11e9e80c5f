/*
 * Draws a loading placeholder for a message box title: a shimmering rounded bar between two fixed
 * gaps.
 */
package message.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

/**
 * Emits three siblings with no wrapping layout, so the caller's parent decides whether they stack
 * vertically.
 */
@Composable
internal fun MessageBoxLoadingTitleItem() {
    // The two 24dp gaps and the 14dp bar add up to 62dp of height when the parent stacks them
    // vertically.
    Spacer(Modifier.height(24.dp))

    // Padding comes before background, so the 12dp start inset is taken out of the 62dp width and
    // only a 50dp bar is painted and shimmered.
    Box(modifier = Modifier
        .height(14.dp)
        .width(62.dp)
        .padding(start = 12.dp)

        .background(HoneyColors.shimmerColor, RoundedCornerShape(4.dp))
        .shimmerLoadingAnimation())

    // The bottom gap matches the top one, so the bar sits midway in the item's height.
    Spacer(Modifier.height(24.dp))
}
