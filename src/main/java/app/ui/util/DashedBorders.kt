/*
 * Draws a dashed rounded-rectangle outline behind a composable's content. Stroke width and corner
 * radius are converted from Dp to pixels during composition, and the stroke is then built inside
 * onDrawBehind on each draw. The dash pattern is 5px on and 5px off, starting at phase zero.
 */
package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadius: Dp,
) = composed {
    // Reading LocalDensity needs a composition, which composed supplies; the draw lambda then
    // captures the pixel values.
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }

    this.then(
        Modifier.drawWithCache {
            onDrawBehind {
                val stroke = Stroke(
                    width = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(5f, 5f), // dash, space
                        phase = 0f,
                    )
                )
                // With no size or offset given, the rectangle covers the whole draw area, and the
                // centered stroke extends half its width past the bounds.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = stroke
                )
            }
        }
    )
}
