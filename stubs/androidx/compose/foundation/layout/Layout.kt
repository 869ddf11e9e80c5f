// Stand-in for Compose foundation's layouts: Box as FrameLayout, Column, Row and FlowRow as LinearLayout, Spacer as an empty view; their
// modifiers (sizes, paddings, weights, alignments) are measured and placed as Compose does (ui/node/Layouts.kt).
package androidx.compose.foundation.layout

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitFrame
import androidx.compose.ui.node.EmitLinear
import androidx.compose.ui.node.BlankView
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.node.FlowLayout
import androidx.compose.ui.node.LayoutSpec
import androidx.compose.ui.node.LineArrangement
import androidx.compose.ui.node.PackedArrangement
import androidx.compose.ui.node.PaddingElement
import androidx.compose.ui.node.SizeElement
import androidx.compose.ui.node.SpecElement
import androidx.compose.ui.node.gravityOffset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Sizes, paddings and weights become elements of the modifier chain that the emitted views read at
 * layout. The padding helpers here read start and end as left and right even under right-to-left
 * layout, which Compose resolves by direction.
 */
@RequiresOptIn
annotation class ExperimentalLayoutApi

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = aligned(alignment.gravity())
    fun Modifier.matchParentSize(): Modifier = this then SpecElement("matchParentSize") { matchParent = true }
}

/** A weight: the room its Row or Column has left is shared by weight; [fill] takes the whole share, else at most it. */
internal fun Modifier.weighted(weight: Float, fill: Boolean): Modifier =
    if (weight > 0f) this then SpecElement(listOf("weight", weight, fill)) { this.weight = weight; weightFill = fill; boxed = true } else this

internal fun Modifier.aligned(gravity: Int): Modifier = this then SpecElement(listOf("align", gravity)) { align = gravity }

interface ColumnScope {
    /**
     * A weight of zero or less leaves the chain unchanged here, whereas Compose rejects it with an
     * IllegalArgumentException.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = weighted(weight, fill)
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = aligned(alignment.gravity())
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = weighted(weight, fill)
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = aligned(alignment.gravity())
}

internal object BoxScopeInstance : BoxScope
internal object ColumnScopeInstance : ColumnScope
internal object RowScopeInstance : RowScope

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) = EmitFrame(modifier, contentAlignment.gravity(), propagateMinConstraints) { BoxScopeInstance.content() }

@Composable
fun Box(modifier: Modifier) = EmitFrame(modifier) {}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = EmitLinear(modifier, true, horizontalAlignment.gravity(), verticalArrangement) { ColumnScopeInstance.content() }

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit
) = EmitLinear(modifier, false, verticalAlignment.gravity(), horizontalArrangement) { RowScopeInstance.content() }

/** Lays its items in rows, starting a new row where the next item does not fit. */
@ExperimentalLayoutApi
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable RowScope.() -> Unit
) = EmitView(::FlowLayout, modifier, {
    it.arrangement = horizontalArrangement
    it.lineArrangement = verticalArrangement
    it.maxInLine = maxItemsInEachRow
    it.requestLayout()
}) { RowScopeInstance.content() }

@Composable
fun Spacer(modifier: Modifier) = EmitView(::BlankView, modifier)

object Arrangement {
    interface Horizontal : LineArrangement
    interface Vertical : LineArrangement
    interface HorizontalOrVertical : Horizontal, Vertical

    private class Packed(bias: Float, spacing: Dp = 0.dp) : PackedArrangement(bias, spacing), HorizontalOrVertical

    /** The free room spread between the children, and [ends] of a gap before the first and after the last. */
    private class Spread(val ends: Float) : HorizontalOrVertical {
        override fun arrange(total: Int, sizes: IntArray, gap: Int, out: IntArray) {
            val slots = sizes.size - 1 + 2 * ends
            val space = if (slots > 0) (total - sizes.sum()).coerceAtLeast(0) / slots else 0f
            var x = space * ends
            sizes.forEachIndexed { i, size -> out[i] = x.roundToInt(); x += size + space }
        }
    }

    val Start: Horizontal = Packed(0f)
    val End: Horizontal = Packed(1f)
    val Top: Vertical = Packed(0f)
    val Bottom: Vertical = Packed(1f)
    val Center: HorizontalOrVertical = Packed(0.5f)
    val SpaceEvenly: HorizontalOrVertical = Spread(1f)
    val SpaceBetween: HorizontalOrVertical = Spread(0f)
    val SpaceAround: HorizontalOrVertical = Spread(0.5f)
    fun spacedBy(space: Dp): HorizontalOrVertical = Packed(0f, space)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Packed(gravityOffset(alignment.gravity(), true, 2, 0) / 2f, space)
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = Packed(gravityOffset(alignment.gravity(), false, 2, 0) / 2f, space)
}

interface PaddingValues {
    fun calculateTopPadding(): Dp
    fun calculateBottomPadding(): Dp
    fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp
    fun calculateRightPadding(layoutDirection: LayoutDirection): Dp
}

private data class PaddingValuesImpl(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : PaddingValues {
    override fun calculateTopPadding() = top
    override fun calculateBottomPadding() = bottom
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) = if (layoutDirection == LayoutDirection.Ltr) start else end
    override fun calculateRightPadding(layoutDirection: LayoutDirection) = if (layoutDirection == LayoutDirection.Ltr) end else start
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValuesImpl(all, all, all, all)
fun PaddingValues(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
fun PaddingValues(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): PaddingValues = PaddingValuesImpl(start, top, end, bottom)

/**
 * Under right-to-left this returns the left side, which is the end: PaddingValues(start = 4.dp,
 * end = 8.dp) gives 8.dp, where Compose gives 4.dp.
 */
fun PaddingValues.calculateStartPadding(layoutDirection: LayoutDirection) = calculateLeftPadding(layoutDirection)
fun PaddingValues.calculateEndPadding(layoutDirection: LayoutDirection) = calculateRightPadding(layoutDirection)

fun Modifier.padding(all: Dp): Modifier = this then PaddingElement(all, all, all, all)
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = this then PaddingElement(horizontal, vertical, horizontal, vertical)
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = this then PaddingElement(start, top, end, bottom)
/**
 * Start and end are always read as left and right here; Compose swaps them under right-to-left
 * layout.
 */
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this then PaddingElement(
    paddingValues.calculateLeftPadding(LayoutDirection.Ltr), paddingValues.calculateTopPadding(),
    paddingValues.calculateRightPadding(LayoutDirection.Ltr), paddingValues.calculateBottomPadding()
)

fun Modifier.width(width: Dp): Modifier = this then SizeElement(width = width)
fun Modifier.height(height: Dp): Modifier = this then SizeElement(height = height)
fun Modifier.size(size: Dp): Modifier = this then SizeElement(size, size)
fun Modifier.size(width: Dp, height: Dp): Modifier = this then SizeElement(width, height)
/**
 * Same as size here, so the parent's limits still apply, while Compose's requiredSize overrides
 * them.
 */
fun Modifier.requiredSize(size: Dp): Modifier = size(size)
fun Modifier.requiredHeight(height: Dp): Modifier = height(height)
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true, fraction = fraction)
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this then SizeElement(fillHeight = true, fraction = fraction)
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true, fillHeight = true, fraction = fraction)
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = sizeIn(minHeight = min, maxHeight = max)
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = sizeIn(minWidth = min, maxWidth = max)
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    this then SpecElement(listOf("sizeIn", minWidth, minHeight, maxWidth, maxHeight)) { d ->
        fun px(v: Dp, none: Int) = if (v.value.isNaN()) none else (v.value * d).roundToInt()
        limit(px(minWidth, 0), px(minHeight, 0), px(maxWidth, LayoutSpec.INF), px(maxHeight, LayoutSpec.INF))
    }
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = sizeIn(minWidth, minHeight)
/** The content's own size within what the chain gave so far; as nothing is placed inside a view's own bounds here, nothing changes. */
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier = this
/**
 * matchHeightConstraintsFirst is ignored, and the block only sets a ratio that is still zero, so
 * after one aspectRatio block has run, later ones change nothing.
 */
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier =
    this then SpecElement(listOf("aspectRatio", ratio)) { if (this.ratio == 0f) this.ratio = ratio; boxed = true }
/**
 * IntrinsicSize.Min and Max set the same flag here; Compose measures the smallest or the largest
 * intrinsic height accordingly.
 */
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = this then SpecElement("intrinsicHeight") { intrinsicHeight = true }
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = this then SpecElement("intrinsicWidth") { intrinsicWidth = true }
fun Modifier.statusBarsPadding(): Modifier = this then SpecElement("statusBars") { barsTop = true }
fun Modifier.navigationBarsPadding(): Modifier = this then SpecElement("navigationBars") { barsBottom = true }
fun Modifier.systemBarsPadding(): Modifier = this then SpecElement("systemBars") { barsTop = true; barsBottom = true }
/**
 * No padding is added for the keyboard here, while Compose pads by the IME inset.
 */
fun Modifier.imePadding(): Modifier = this

/**
 * Pixels are truncated here, where Compose rounds: 1.5dp at density 3 gives 4px, not 5. x is also
 * not mirrored under right-to-left, as Compose's offset is.
 */
fun Modifier.offset(x: Dp = 0.dp, y: Dp = 0.dp): Modifier = this then OffsetElement { d -> IntOffset((x.value * d).toInt(), (y.value * d).toInt()) }
fun Modifier.offset(offset: Density.() -> IntOffset): Modifier = this then OffsetElement { d -> androidx.compose.ui.unit.Density(d).offset() }

private class OffsetElement(val offset: (Float) -> IntOffset) : Modifier.Element {
    override fun applyTo(view: View) {
        val o = offset(view.resources.displayMetrics.density)
        view.translationX = o.x.toFloat()
        view.translationY = o.y.toFloat()
    }
}

enum class IntrinsicSize { Min, Max }

/** System bar insets; under this stand-in they are empty. */
class WindowInsets internal constructor() {
    companion object
}

val WindowInsets.Companion.statusBars: WindowInsets @Composable get() = WindowInsets()
val WindowInsets.Companion.navigationBars: WindowInsets @Composable get() = WindowInsets()

@Composable
fun WindowInsets.asPaddingValues(): PaddingValues = PaddingValues(0.dp)

