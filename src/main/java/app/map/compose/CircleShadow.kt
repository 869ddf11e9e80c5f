package app.map.compose

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies a circular shadow effect to a composable element.
 * @param color The color of the shadow.
 * @param offsetX The horizontal offset of the shadow relative to the element's position.
 * @param offsetY The vertical offset of the shadow relative to the element's position.
 * @param blurRadius The blur radius of the shadow effect.
 * @return A modified composable element with a circular shadow.
 */
fun Modifier.circleShadow(
    color: Color,
    offsetX: Dp,
    offsetY: Dp,
    blurRadius: Dp,
): Modifier = this.then(
    Modifier.drawBehind {
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // Blur is set only when blurRadius is non-zero; the colour always.
            if (blurRadius != 0.dp) {
                maskFilter = BlurMaskFilter(
                    blurRadius.toPx(),
                    BlurMaskFilter.Blur.NORMAL,
                )
            }

            this.color = color.toArgb()
        }

        val offsetPx = offsetX.toPx()
        // The circle always sits 2dp lower than offsetY asks. At density 2 with offsetY = 4dp,
        // that is 8px + 4px = 12px.
        val offsetPy = offsetY.toPx() + 2.dp.toPx()

        // The radius is half the shorter side, so a 48×32px element gives a 16px circle.
        drawContext.canvas.drawCircle(
            Offset(size.width / 2 + offsetPx, size.height / 2 + offsetPy),
            size.minDimension / 2,
            paint,
        )
    },
)
