// Stand-in for Compose UI's layout nodes: each composable emits an android.view View, and its modifier is applied to it.
package androidx.compose.ui.node

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
internal fun EmitFrame(modifier: Modifier, content: @Composable () -> Unit) =
    EmitView(::FrameLayout, modifier, {}, content)

@Composable
internal fun EmitLinear(modifier: Modifier, vertical: Boolean, gravity: Int = Gravity.TOP or Gravity.LEFT, content: @Composable () -> Unit) =
    EmitView(::LinearLayout, modifier, {
        it.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        it.gravity = gravity
    }, content)

/** Applies every element of [modifier]; click listeners that the chain no longer holds are removed. */
internal fun View.applyModifier(modifier: Modifier) {
    val hadClick = hasOnClickListeners()
    var click = false
    alpha = 1f
    modifier.foldIn(Unit) { _, e ->
        if (e is ListenerElement) click = true
        e.applyTo(this)
    }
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

data class PaddingElement(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : Modifier.Element {
    override fun applyTo(view: View) {
        val d = view.resources.displayMetrics.density
        fun px(v: Dp) = if (v.value.isNaN()) 0 else (v.value * d).toInt()
        view.setPaddingRelative(px(start), px(top), px(end), px(bottom))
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

/** A fixed size or a fill in either direction, set as the view's layout parameters. */
data class SizeElement(val width: Dp? = null, val height: Dp? = null, val fillWidth: Boolean = false, val fillHeight: Boolean = false) :
    Modifier.Element {
    override fun applyTo(view: View) {
        val d = view.resources.displayMetrics.density
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (fillWidth) lp.width = ViewGroup.LayoutParams.MATCH_PARENT else if (width != null && !width.value.isNaN()) lp.width = (width.value * d).toInt()
        if (fillHeight) lp.height = ViewGroup.LayoutParams.MATCH_PARENT else if (height != null && !height.value.isNaN()) lp.height = (height.value * d).toInt()
        view.layoutParams = lp
    }
}

/** A modifier that this stand-in takes and does not apply. */
class IgnoredElement(private val key: Any? = null) : Modifier.Element {
    override fun equals(other: Any?) = other is IgnoredElement && other.key == key
    override fun hashCode() = key.hashCode()
}
