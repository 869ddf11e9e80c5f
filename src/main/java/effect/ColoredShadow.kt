/*
 * Paints a shadow-only shape behind the element using the framework Paint's shadow layer. The
 * paint's own color is transparent, so only the blurred shadow of the rounded rectangle shows. The
 * rectangle covers the element's full size from its top-left corner, and the content is drawn over
 * it.
 */
package effect

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asFrameworkPaint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of [color] at [alpha] behind the element: a rounded rectangle of
 * [borderRadius] corners whose shadow blurs over [shadowRadius], moved by [offsetX] and [offsetY].
 */
fun Modifier.coloredShadow(
    color: Color = Color.Black,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = drawBehind {
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    // A transparent fill hides the rectangle itself and leaves only its shadow.
    frameworkPaint.color = Color.Transparent.toArgb()
    // Dp values become pixels at draw time, so a 20.dp blur at density 2 is a 40 px radius. copy
    // replaces the color's own alpha rather than scaling it.
    frameworkPaint.setShadowLayer(
        shadowRadius.toPx(),
        offsetX.toPx(),
        offsetY.toPx(),
        color.copy(alpha = alpha).toArgb()
    )
    drawContext.canvas.drawRoundRect(
        0f, 0f, size.width, size.height, borderRadius.toPx(), borderRadius.toPx(), paint
    )
}
