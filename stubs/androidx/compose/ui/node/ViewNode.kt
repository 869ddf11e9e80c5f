// Stand-in for Compose UI's layout nodes: each composable emits an android.view View, and its modifier is applied to it
// (its sizes and places through a LayoutSpec that the Box, Row and Column views of Layouts.kt measure by).
package androidx.compose.ui.node

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewApplier
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/** Emits one view made by [factory]; [update] runs on each composition, [content] composes its children. */
@Composable
internal fun <V : View> EmitView(
    factory: (Context) -> V,
    modifier: Modifier,
    update: (V) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    val applied = materialize(modifier)
    ComposeNode<V, ViewApplier>(
        factory = { factory(context) },
        update = {
            set(applied) { applyModifier(it) }
            reconcile { update(this) }
        },
        content = content
    )
}

@Composable
internal fun EmitFrame(modifier: Modifier, contentAlignment: Int = Gravity.TOP or Gravity.LEFT, propagateMin: Boolean = false, content: @Composable () -> Unit) =
    EmitView(::BoxLayout, modifier, { it.contentAlignment = contentAlignment; it.propagateMin = propagateMin }, content)

/** A Row or Column: [gravity] places the children across; [arrangement] spreads them (by default, at gravity's main-axis part). */
@Composable
internal fun EmitLinear(
    modifier: Modifier,
    vertical: Boolean,
    gravity: Int = Gravity.TOP or Gravity.LEFT,
    arrangement: LineArrangement? = null,
    content: @Composable () -> Unit
) = EmitView(::LineLayout, modifier, {
    it.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    it.alignment = gravity
    it.arrangement = arrangement ?: PackedArrangement(gravityOffset(gravity, !vertical, 2, 0) / 2f)
}, content)

/** Applies every element of [modifier], its sizes and places as a [LayoutSpec]; click listeners that the chain no longer holds are removed. */
internal fun View.applyModifier(modifier: Modifier) {
    val hadClick = hasOnClickListeners()
    var click = false
    alpha = 1f
    val spec = LayoutSpec()
    val density = resources.displayMetrics.density
    modifier.foldIn(Unit) { _, e ->
        if (e is ListenerElement) click = true
        if (e is LayoutElement) e.update(spec, density) else {
            if (e is ListenerElement || e is BackgroundElement || e is IgnoredElement) spec.boxed = true
            e.applyTo(this)
        }
    }
    setLayoutSpec(spec)
    if (hadClick && !click) {
        setOnClickListener(null)
        setOnLongClickListener(null)
        isClickable = false
        isLongClickable = false
    }
}

/** An element that sets the view's click listeners. */
interface ListenerElement : Modifier.Element

/** Clicks (and long clicks) on the view call the given actions while [enabled]. */
data class ClickElement(
    val enabled: Boolean,
    val onClick: (() -> Unit)?,
    val onLongClick: (() -> Unit)? = null
) : ListenerElement {
    override fun applyTo(view: View) {
        view.setOnClickListener { if (enabled) onClick?.invoke() }
        if (onLongClick != null) view.setOnLongClickListener { if (enabled) onLongClick.invoke(); enabled }
    }
}

/** A padding: outside the view (a margin) when no size, drawing or click comes before it in the chain, else inside it. */
data class PaddingElement(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : LayoutElement {
    override fun update(spec: LayoutSpec, density: Float) {
        fun px(v: Dp) = if (v.value.isNaN()) 0 else (v.value * density).roundToInt()
        spec.pad(px(start), px(top), px(end), px(bottom))
    }
}

data class AlphaElement(val alpha: Float) : Modifier.Element {
    override fun applyTo(view: View) {
        view.alpha = alpha * view.alpha
    }
}

data class BackgroundElement(val color: Color) : Modifier.Element {
    override fun applyTo(view: View) {
        view.background = ColorDrawable(color.toArgb())
    }
}

/** A fixed size or a fill (a fraction of the room) in either direction; the chain's first one on an axis wins. */
data class SizeElement(
    val width: Dp? = null,
    val height: Dp? = null,
    val fillWidth: Boolean = false,
    val fillHeight: Boolean = false,
    val fraction: Float = 1f
) : LayoutElement {
    override fun update(spec: LayoutSpec, density: Float) {
        if (fillWidth) spec.fillWidth(fraction) else if (width != null && !width.value.isNaN()) spec.fixWidth((width.value * density).roundToInt())
        if (fillHeight) spec.fillHeight(fraction) else if (height != null && !height.value.isNaN()) spec.fixHeight((height.value * density).roundToInt())
    }
}

/** Any other layout modifier (min and max sizes, weight, alignment, scrolling, ...): [set] writes it into the spec. */
class SpecElement(private val key: Any, private val set: LayoutSpec.(density: Float) -> Unit) : LayoutElement {
    override fun update(spec: LayoutSpec, density: Float) = spec.set(density)
    override fun equals(other: Any?) = other is SpecElement && other.key == key
    override fun hashCode() = key.hashCode()
}

/** A modifier that this stand-in takes and does not apply. */
class IgnoredElement(private val key: Any? = null) : Modifier.Element {
    override fun equals(other: Any?) = other is IgnoredElement && other.key == key
    override fun hashCode() = key.hashCode()
}
