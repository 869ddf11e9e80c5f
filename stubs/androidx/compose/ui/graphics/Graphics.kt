// Stand-in for Compose UI's graphics values (brushes, shapes, paths, layers, bitmaps): plain values.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

open class Brush internal constructor(val colors: List<Color>) {
    /**
     * Every gradient here keeps only its colors and drops the stop positions, start and end
     * points, center, radius and tile mode; Compose's gradient brushes draw by all of these.
     */
    companion object {
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun verticalGradient(vararg colorStops: Pair<Float, Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun horizontalGradient(colors: List<Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun horizontalGradient(vararg colorStops: Pair<Float, Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun linearGradient(colors: List<Color>, start: Offset = Offset.Zero, end: Offset = Offset.Infinite, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun linearGradient(vararg colorStops: Pair<Float, Color>, start: Offset = Offset.Zero, end: Offset = Offset.Infinite, tileMode: TileMode = TileMode.Clamp) = Brush(colorStops.map { it.second })
        fun radialGradient(colors: List<Color>, center: Offset = Offset.Unspecified, radius: Float = Float.POSITIVE_INFINITY, tileMode: TileMode = TileMode.Clamp) = Brush(colors)
        fun sweepGradient(colors: List<Color>, center: Offset = Offset.Unspecified) = Brush(colors)
    }
}

class SolidColor(val value: Color) : Brush(listOf(value))

enum class TileMode { Clamp, Repeated, Mirror, Decal }

/** A shape's outline is not drawn by this stand-in; shapes are values. */
interface Shape

object RectangleShape : Shape

enum class StrokeCap { Butt, Round, Square }
enum class StrokeJoin { Miter, Round, Bevel }
enum class BlendMode { SrcOver, SrcIn, SrcAtop, DstIn, DstOut, Clear, Multiply, Screen }
enum class FilterQuality { None, Low, Medium, High }

class PathEffect private constructor(val intervals: FloatArray, val phase: Float) {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f) = PathEffect(intervals, phase)
    }
}

class ColorFilter private constructor(val color: Color) {
    companion object {
        /**
         * The blend mode is ignored, whereas Compose's tint applies the color by it.
         */
        fun tint(color: Color, blendMode: BlendMode = BlendMode.SrcIn) = ColorFilter(color)
    }
}

/** A path kept as an android.graphics.Path. */
class Path {
    val androidPath = android.graphics.Path()
    fun moveTo(x: Float, y: Float) = androidPath.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = androidPath.lineTo(x, y)
    fun relativeLineTo(dx: Float, dy: Float) = androidPath.rLineTo(dx, dy)
    fun quadraticBezierTo(x1: Float, y1: Float, x2: Float, y2: Float) = androidPath.quadTo(x1, y1, x2, y2)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = androidPath.cubicTo(x1, y1, x2, y2, x3, y3)
    fun addRect(rect: Rect) = androidPath.addRect(rect.left, rect.top, rect.right, rect.bottom, android.graphics.Path.Direction.CW)
    fun addOval(oval: Rect) = androidPath.addOval(oval.left, oval.top, oval.right, oval.bottom, android.graphics.Path.Direction.CW)
    fun close() = androidPath.close()
    fun reset() = androidPath.reset()
}

/** A paint kept as an android.graphics.Paint. */
class Paint {
    internal val framework = android.graphics.Paint()
    var color: Color
        get() = Color(framework.color)
        set(value) {
            framework.color = value.toArgb()
        }

    fun asFrameworkPaint(): android.graphics.Paint = framework
}

fun Paint.asFrameworkPaint(): android.graphics.Paint = framework

/** A drawing target; draws on the android.graphics.Canvas it wraps. */
class Canvas(val nativeCanvas: android.graphics.Canvas) {
    fun drawCircle(center: Offset, radius: Float, paint: Paint) =
        nativeCanvas.drawCircle(center.x, center.y, radius, paint.framework)

    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint) =
        nativeCanvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.framework)
}

/** A bitmap kept as an android.graphics.Bitmap. */
class ImageBitmap(val bitmap: Bitmap) {
    val width get() = bitmap.width
    val height get() = bitmap.height

    companion object
}

fun Bitmap.asImageBitmap() = ImageBitmap(this)
fun ImageBitmap(width: Int, height: Int): ImageBitmap = ImageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
fun ImageBitmap.asAndroidBitmap(): Bitmap = bitmap

class TransformOrigin(val pivotFractionX: Float, val pivotFractionY: Float) {
    companion object {
        val Center = TransformOrigin(.5f, .5f)
    }
}

enum class CompositingStrategy {
    Auto, Offscreen, ModulateAlpha;

    companion object
}

/** The layer properties a graphicsLayer block sets; they are applied to the view. */
class GraphicsLayerScope(override val density: Float) : Density {
    /**
     * Fixed at 1 here, whereas Compose gives the layer the real font scale of its density.
     */
    override val fontScale = 1f
    var scaleX = 1f
    var scaleY = 1f
    var alpha = 1f
    var translationX = 0f
    var translationY = 0f
    var shadowElevation = 0f
    var rotationX = 0f
    var rotationY = 0f
    var rotationZ = 0f
    var cameraDistance = 8f
    var transformOrigin = TransformOrigin.Center
    var shape: Shape = RectangleShape
    var clip = false
    var compositingStrategy = CompositingStrategy.Auto
    var size = Size.Zero
    var ambientShadowColor = Color.Black
    var spotShadowColor = Color.Black
}

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this then LayerElement(block)

/**
 * shadowElevation, cameraDistance, transformOrigin, shape, clip and compositingStrategy are
 * accepted but never set on the scope, so they have no effect; Compose applies all of them.
 */
fun Modifier.graphicsLayer(
    scaleX: Float = 1f,
    scaleY: Float = 1f,
    alpha: Float = 1f,
    translationX: Float = 0f,
    translationY: Float = 0f,
    shadowElevation: Float = 0f,
    rotationX: Float = 0f,
    rotationY: Float = 0f,
    rotationZ: Float = 0f,
    cameraDistance: Float = 8f,
    transformOrigin: TransformOrigin = TransformOrigin.Center,
    shape: Shape = RectangleShape,
    clip: Boolean = false,
    compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
): Modifier = graphicsLayer {
    this.scaleX = scaleX
    this.scaleY = scaleY
    this.alpha = alpha
    this.translationX = translationX
    this.translationY = translationY
    this.rotationX = rotationX
    this.rotationY = rotationY
    this.rotationZ = rotationZ
}

private class LayerElement(val block: GraphicsLayerScope.() -> Unit) : Modifier.Element {
    /**
     * Only scale, alpha, translation and rotation reach the view; elevation, camera distance,
     * transform origin, clipping and shape set in the block are dropped, whereas Compose applies
     * them to the layer.
     */
    override fun applyTo(view: View) {
        val scope = GraphicsLayerScope(view.resources.displayMetrics.density).apply {
            size = Size(view.width.toFloat(), view.height.toFloat())
            block()
        }
        view.scaleX = scope.scaleX
        view.scaleY = scope.scaleY
        view.alpha *= scope.alpha
        view.translationX = scope.translationX
        view.translationY = scope.translationY
        view.rotationX = scope.rotationX
        view.rotationY = scope.rotationY
        view.rotation = scope.rotationZ
    }
}
