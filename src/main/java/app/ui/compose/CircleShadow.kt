/*
 * Adds a modifier that paints a filled circle behind the content, sized to the content's shorter
 * side. The circle can be shifted by offsetX and offsetY and softened with a framework blur mask.
 * A new Paint is built on each draw pass, so a color or radius change applies on the next redraw.
 */
package app.ui.compose

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asFrameworkPaint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors

fun Modifier.drawCircleShadow(
    color: Color = HoneyColors.color92,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
) = then(
    drawBehind {
        val paint = Paint()
        drawContext.canvas.apply {
            val frameworkPaint = paint.asFrameworkPaint()
            // A blur radius of 0.dp skips the mask and leaves a hard-edged circle. Any nonzero
            // value, negative included, goes to BlurMaskFilter after conversion to pixels.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter = BlurMaskFilter(
                    blurRadius.toPx(),
                    BlurMaskFilter.Blur.NORMAL
                )
            }

            frameworkPaint.color = color.toArgb()
            // The center is the middle of the drawing area plus the offsets, and the radius is
            // half the smaller side. For a 40×60 px area with offsets (2, 4), this gives a circle
            // centered at (22, 34) with radius 20.
            drawCircle(
                Offset(
                    size.width / 2 + offsetX.toPx(),
                    size.height / 2 + offsetY.toPx()
                ),
                size.minDimension / 2,
                paint
            )
        }
    }
)
