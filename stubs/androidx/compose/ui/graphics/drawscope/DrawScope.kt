// Stand-in for Compose UI's DrawScope: drawing blocks are taken and not run by this stand-in.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Density

sealed class DrawStyle
object Fill : DrawStyle()
/**
 * Takes no join parameter, which Compose's Stroke has (StrokeJoin.Miter by default).
 */
class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val pathEffect: PathEffect? = null
) : DrawStyle()

interface DrawContext {
    val canvas: androidx.compose.ui.graphics.Canvas
}

/**
 * Unlike Compose's DrawScope, this one has no layoutDirection, and its draw calls take no
 * colorFilter or blendMode argument.
 */
interface DrawScope : Density {
    val size: Size
    val drawContext: DrawContext
    val center: Offset get() = Offset(size.width / 2, size.height / 2)

    fun drawLine(color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt, pathEffect: PathEffect? = null, alpha: Float = 1f)
    fun drawLine(brush: Brush, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt, pathEffect: PathEffect? = null, alpha: Float = 1f)
    fun drawRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawRect(brush: Brush, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawRoundRect(color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, cornerRadius: CornerRadius = CornerRadius.Zero, style: DrawStyle = Fill, alpha: Float = 1f)
    fun drawRoundRect(brush: Brush, topLeft: Offset = Offset.Zero, size: Size = this.size, cornerRadius: CornerRadius = CornerRadius.Zero, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawCircle(color: Color, radius: Float = size.minDimension / 2, center: Offset = this.center, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawCircle(brush: Brush, radius: Float = size.minDimension / 2, center: Offset = this.center, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawPath(path: Path, color: Color, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawPath(path: Path, brush: Brush, alpha: Float = 1f, style: DrawStyle = Fill)
    fun drawImage(image: ImageBitmap, topLeft: Offset = Offset.Zero, alpha: Float = 1f)
    fun rotate(degrees: Float, pivot: Offset = center, block: DrawScope.() -> Unit)
    fun translate(left: Float = 0f, top: Float = 0f, block: DrawScope.() -> Unit)
    fun scale(scale: Float, pivot: Offset = center, block: DrawScope.() -> Unit)
}

interface ContentDrawScope : DrawScope {
    fun drawContent()
}
