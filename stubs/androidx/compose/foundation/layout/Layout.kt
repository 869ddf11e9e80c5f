// Stand-in for Compose foundation's layouts: Box as FrameLayout, Column and Row as LinearLayout; sizes and paddings set plainly on the view.
package androidx.compose.foundation.layout

import android.view.Gravity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitFrame
import androidx.compose.ui.node.EmitLinear
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.node.PaddingElement
import androidx.compose.ui.node.SizeElement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@RequiresOptIn
annotation class ExperimentalLayoutApi

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this
    fun Modifier.matchParentSize(): Modifier = this then SizeElement(fillWidth = true, fillHeight = true)
}

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this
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
) = EmitFrame(modifier) { BoxScopeInstance.content() }

@Composable
fun Box(modifier: Modifier) = EmitFrame(modifier) {}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) = EmitLinear(modifier, true, horizontalAlignment.gravity() or verticalArrangement.gravity) { ColumnScopeInstance.content() }

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit
) = EmitLinear(modifier, false, verticalAlignment.gravity() or horizontalArrangement.gravity) { RowScopeInstance.content() }

/** Lays its items in a row; the row does not wrap in this stand-in. */
@ExperimentalLayoutApi
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable RowScope.() -> Unit
) = Row(modifier, horizontalArrangement, Alignment.Top, content)

@Composable
fun Spacer(modifier: Modifier) = EmitView(::View, modifier)

object Arrangement {
    interface Horizontal {
        val gravity: Int
    }

    interface Vertical {
        val gravity: Int
    }

    interface HorizontalOrVertical : Horizontal, Vertical

    private class Fixed(override val gravity: Int) : HorizontalOrVertical

    val Start: Horizontal = Fixed(Gravity.LEFT)
    val End: Horizontal = Fixed(Gravity.RIGHT)
    val Top: Vertical = Fixed(Gravity.TOP)
    val Bottom: Vertical = Fixed(Gravity.BOTTOM)
    val Center: HorizontalOrVertical = Fixed(Gravity.CENTER)
    val SpaceEvenly: HorizontalOrVertical = Fixed(0)
    val SpaceBetween: HorizontalOrVertical = Fixed(0)
    val SpaceAround: HorizontalOrVertical = Fixed(0)
    fun spacedBy(space: Dp): HorizontalOrVertical = Fixed(0)
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Fixed(alignment.gravity())
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = Fixed(alignment.gravity())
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

fun PaddingValues.calculateStartPadding(layoutDirection: LayoutDirection) = calculateLeftPadding(layoutDirection)
fun PaddingValues.calculateEndPadding(layoutDirection: LayoutDirection) = calculateRightPadding(layoutDirection)

fun Modifier.padding(all: Dp): Modifier = this then PaddingElement(all, all, all, all)
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = this then PaddingElement(horizontal, vertical, horizontal, vertical)
fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = this then PaddingElement(start, top, end, bottom)
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this then PaddingElement(
    paddingValues.calculateLeftPadding(LayoutDirection.Ltr), paddingValues.calculateTopPadding(),
    paddingValues.calculateRightPadding(LayoutDirection.Ltr), paddingValues.calculateBottomPadding()
)

fun Modifier.width(width: Dp): Modifier = this then SizeElement(width = width)
fun Modifier.height(height: Dp): Modifier = this then SizeElement(height = height)
fun Modifier.size(size: Dp): Modifier = this then SizeElement(size, size)
fun Modifier.size(width: Dp, height: Dp): Modifier = this then SizeElement(width, height)
fun Modifier.requiredSize(size: Dp): Modifier = size(size)
fun Modifier.requiredHeight(height: Dp): Modifier = height(height)
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true)
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this then SizeElement(fillHeight = true)
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this then SizeElement(fillWidth = true, fillHeight = true)
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.wrapContentSize(align: Alignment = Alignment.Center, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentWidth(align: Alignment.Horizontal = Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier = this
fun Modifier.wrapContentHeight(align: Alignment.Vertical = Alignment.CenterVertically, unbounded: Boolean = false): Modifier = this
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier = this
fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = this
fun Modifier.width(intrinsicSize: IntrinsicSize): Modifier = this
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this
fun Modifier.systemBarsPadding(): Modifier = this
fun Modifier.imePadding(): Modifier = this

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

