/*
 * Draws an X as two crossing lines on a canvas inside a larger tappable box, wrapped in the
 * no-ripple theme.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.clickableNoRipple

/**
 * buttonSize sets the touch target and iconSize the drawn cross. With the defaults, the 40dp box
 * leaves 11dp on each side of the 18dp icon.
 */
@Composable
fun HoneyExitButton(
    buttonSize: Dp = 40.dp,
    iconSize: Dp = 18.dp,
    strokeWidth: Dp = 2.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
    color: Color = HoneyColors.color6,
    onClick: () -> Unit,
) {

    HoneyTheme.NoRippleTheme {

        Box(
            modifier = Modifier.size(buttonSize).clickableNoRipple(onClick),
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = Modifier.size(iconSize)
            ) {

                // Runs from top-left to bottom-right. strokeWidth is converted to pixels on each
                // draw, so the line keeps its dp thickness at any density.
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth.toPx(),
                    cap = strokeCap,
                )

                // The second stroke runs from top-right to bottom-left, completing the X.
                drawLine(
                    color = color,
                    start = Offset(size.width, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = strokeWidth.toPx(),
                    cap = strokeCap,
                )
            }
        }
    }
}
