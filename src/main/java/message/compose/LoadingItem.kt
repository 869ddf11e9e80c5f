/*
 * Builds one placeholder row for the loading screen: a 72dp circle beside two stacked rounded
 * bars. Every shape is painted in the same theme colour and given the shimmer modifier. The
 * loading screen reuses this row for every list entry, including the ones inside its lazy list.
 */
package message.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

@Composable
fun MessageBoxLoadingItem() {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .background(HoneyColors.color29, CircleShape)
                .shimmerLoadingAnimation(false),
        )
        // The two 24dp bars plus the 6dp gap make this column 54dp tall. Centring it vertically
        // against the 72dp circle leaves 9dp above and below it.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .width(154.dp)
                    .background(HoneyColors.color29, RoundedCornerShape(8.dp))
                    .shimmerLoadingAnimation(false),
            )
            // Takes whatever width the row leaves after the circle and the 12dp gap, while the bar
            // above stays fixed at 154dp.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .background(HoneyColors.color29, RoundedCornerShape(8.dp))
                    .shimmerLoadingAnimation(false),
            )
        }
    }
}
