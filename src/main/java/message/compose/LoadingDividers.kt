/*
 * Draws the two placeholder separators for the message box loading screen. One is a thick 10dp
 * band with 24dp of space above it and none below. The other is a 1dp hairline centred in 12dp of
 * space on each side, 25dp tall in total.
 */
package message.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

@Composable
fun MessageBoxLoadingBigDivider() {
    Spacer(Modifier.height(24.dp))
    Box(
        modifier = Modifier
            .height(10.dp)
            .fillMaxWidth()
            .background(HoneyColors.color35)
            .shimmerLoadingAnimation(false),
    )
}

@Composable
fun MessageBoxLoadingSmallDivider() {
    Spacer(Modifier.height(12.dp))
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(HoneyColors.color30)
            .shimmerLoadingAnimation(false),
    )
    Spacer(Modifier.height(12.dp))
}
