// Stand-in for Compose foundation's basic composables and modifiers: Image as ImageView, Canvas as View, clicks as listeners.
package androidx.compose.foundation

import android.widget.ImageView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.EmptyPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.BackgroundElement
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.BlankView
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.node.SpecElement
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * Modifiers that Compose uses only to draw or take focus, such as border and focusable, return the
 * chain unchanged, so they show nothing and change no view.
 */
@RequiresOptIn
annotation class ExperimentalFoundationApi

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = EmitView(::ImageView, modifier, {
    // alignment and colorFilter are ignored here, while Compose aligns the image within its bounds
    // and tints it with the filter.
    painter.applyTo(it)
    it.contentDescription = contentDescription
    it.scaleType = contentScale.scaleType
    it.imageAlpha = (alpha * 255).toInt()
})

@Composable
fun Image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = Image(BitmapPainter(bitmap), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

/**
 * The vector is swapped for EmptyPainter, so nothing shows, whereas Compose draws the vector.
 */
@Composable
fun Image(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = Image(EmptyPainter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

/** An empty view in the canvas's place; the drawing block is not run. */
@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = EmitView(::BlankView, modifier)

data class BorderStroke(val width: Dp, val brush: Brush)

fun BorderStroke(width: Dp, color: Color) = BorderStroke(width, androidx.compose.ui.graphics.SolidColor(color))

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this then BackgroundElement(color)
/**
 * A brush is reduced to its first colour, and shape and alpha are ignored; Compose paints the
 * whole brush clipped to the shape.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier =
    if (brush.colors.isEmpty()) this else this then BackgroundElement(brush.colors.first())

fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this
fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = this

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = this then ClickElement(enabled, onClick)

/**
 * interactionSource and indication are ignored, so no ripple shows and no press is reported,
 * unlike Compose.
 */
fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = this then ClickElement(enabled, onClick)

/**
 * onDoubleClick is never called here, while Compose calls it on a double tap.
 */
@ExperimentalFoundationApi
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit
): Modifier = this then ClickElement(enabled, onClick, onLongClick)

@ExperimentalFoundationApi
fun Modifier.combinedClickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit
): Modifier = this then ClickElement(enabled, onClick, onLongClick)

fun Modifier.focusable(enabled: Boolean = true, interactionSource: MutableInteractionSource? = null): Modifier = this

/** A press indication such as a ripple; this stand-in draws none. */
interface Indication

/** The scroll position of a scrolling container; its view scrolls to it at each layout (no drag arrives), so it moves only when set. */
class ScrollState(initial: Int) : androidx.compose.foundation.gestures.ScrollableState {
    var value by mutableIntStateOf(initial)
        private set
    var maxValue by mutableIntStateOf(Int.MAX_VALUE)
        internal set
    override val isScrollInProgress get() = false
    override fun dispatchRawDelta(delta: Float): Float {
        val old = value
        value = (value + delta.toInt()).coerceIn(0, maxValue)
        return (value - old).toFloat()
    }
    val canScrollForward get() = value < maxValue
    val canScrollBackward get() = value > 0

    suspend fun scrollTo(value: Int): Float {
        val old = this.value
        this.value = value.coerceIn(0, maxValue)
        return (this.value - old).toFloat()
    }

    /** The value within the content's largest scroll, [max], which the view reports at each layout. */
    internal fun scrolledWithin(max: Int): Int {
        if (maxValue != max) maxValue = max
        return value.coerceIn(0, max)
    }

    /**
     * Jumps straight to the value; Compose animates the scroll there.
     */
    suspend fun animateScrollTo(value: Int, animationSpec: androidx.compose.animation.core.AnimationSpec<Float>? = null) {
        scrollTo(value)
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

/** The view's children get unbounded room on the axis, and the view shows the part at the state's value. */
fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    this then SpecElement(listOf("scroll", true, state)) { scrollVertical = true; scroller = state::scrolledWithin; boxed = true }
/**
 * enabled, flingBehavior and reverseScrolling are ignored here, as in verticalScroll, while
 * Compose honours all three.
 */
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, flingBehavior: Any? = null, reverseScrolling: Boolean = false): Modifier =
    this then SpecElement(listOf("scroll", false, state)) { scrollHorizontal = true; scroller = state::scrolledWithin; boxed = true }

class OverscrollConfiguration

@ExperimentalFoundationApi
val LocalOverscrollConfiguration = staticCompositionLocalOf<OverscrollConfiguration?> { OverscrollConfiguration() }
