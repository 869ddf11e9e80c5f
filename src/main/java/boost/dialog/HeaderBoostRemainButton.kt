/*
 * Draws a 44 dp square header button in which a 32 dp circular progress ring, filled according to
 * progress, sits under the boost icon. Children of the Box are stacked in order, so the icon is
 * drawn over the ring, and only the ring has a tap handler.
 */
package boost.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.progress.HoneyCircleProgressBar
import app.res.DrawableIds
import app.theme.HoneyTheme
import app.ui.util.clickableNoRipple

@Composable
fun HeaderBoostRemainButton(progress: Float, onClick: () -> Unit) {
    HoneyTheme.NoRippleTheme {
        Box(
            modifier = Modifier
                .size(44.dp),
            contentAlignment = Alignment.Center,
        ) {
            // progress is passed through as targetProgress with no clamping or conversion here.
            HoneyCircleProgressBar(
                modifier = Modifier
                    .size(32.dp)
                    .clickableNoRipple { onClick.invoke() },
                targetProgress = progress,
                strokeWidth = 2.dp
            )
            // The 20 by 28 dp icon fits inside the 32 dp ring and is centered over it by the Box
            // alignment.
            Image(
                painter = painterResource(DrawableIds.boostIcon),
                contentDescription = "guide_down_button",
                modifier = Modifier
                    .height(28.dp)
                    .width(20.dp),
            )
        }
    }
}
