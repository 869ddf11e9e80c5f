// Stand-in for Compose UI's Modifier and Alignment: a chain of elements that the emitting view applies.
package androidx.compose.ui

import android.view.Gravity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    infix fun then(other: Modifier): Modifier =
        if (other === Modifier) this else CombinedModifier(this, other)

    /** One link of the chain; [applyTo] sets what it carries on the emitting view. */
    interface Element : Modifier {
        fun applyTo(view: View) {}
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    companion object : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?) = other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode() = outer.hashCode() + 31 * inner.hashCode()
}

/** A modifier built by a composable factory, made into plain elements where the view is emitted. */
private class ComposedModifier(val factory: @Composable Modifier.() -> Modifier) : Modifier.Element

fun Modifier.composed(
    inspectorInfo: Any? = null,
    factory: @Composable Modifier.() -> Modifier
): Modifier = this then ComposedModifier(factory)

/** Replaces each composed part of [modifier] with what its factory builds. */
@Composable
fun materialize(modifier: Modifier): Modifier {
    val elements = modifier.foldIn(emptyList<Modifier.Element>()) { list, e -> list + e }
    if (elements.none { it is ComposedModifier }) return modifier
    var result: Modifier = Modifier
    elements.forEachIndexed { index, element ->
        result = result then if (element is ComposedModifier) {
            key(index) { materialize(element.factory(Modifier)) }
        } else element
    }
    return result
}

/**
 * Sets the view's translationZ, which also lifts its shadow elevation; Compose zIndex only
 * reorders drawing among siblings.
 */
fun Modifier.zIndex(zIndex: Float): Modifier = this then ZIndexElement(zIndex)

private data class ZIndexElement(val z: Float) : Modifier.Element {
    override fun applyTo(view: View) {
        view.translationZ = z
    }
}

fun interface Alignment {
    fun gravity(): Int

    fun interface Horizontal {
        fun gravity(): Int
    }

    fun interface Vertical {
        fun gravity(): Int
    }

    companion object {
        /**
         * Start and End map to fixed LEFT and RIGHT, so they don't mirror in right-to-left layouts
         * as Compose alignments do.
         */
        val TopStart = Alignment { Gravity.TOP or Gravity.LEFT }
        val TopCenter = Alignment { Gravity.TOP or Gravity.CENTER_HORIZONTAL }
        val TopEnd = Alignment { Gravity.TOP or Gravity.RIGHT }
        val CenterStart = Alignment { Gravity.CENTER_VERTICAL or Gravity.LEFT }
        val Center = Alignment { Gravity.CENTER }
        val CenterEnd = Alignment { Gravity.CENTER_VERTICAL or Gravity.RIGHT }
        val BottomStart = Alignment { Gravity.BOTTOM or Gravity.LEFT }
        val BottomCenter = Alignment { Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
        val BottomEnd = Alignment { Gravity.BOTTOM or Gravity.RIGHT }
        val Top = Vertical { Gravity.TOP }
        val CenterVertically = Vertical { Gravity.CENTER_VERTICAL }
        val Bottom = Vertical { Gravity.BOTTOM }
        val Start = Horizontal { Gravity.LEFT }
        val CenterHorizontally = Horizontal { Gravity.CENTER_HORIZONTAL }
        val End = Horizontal { Gravity.RIGHT }
    }
}

/** An alignment given by biases from -1 (start, top) to 1 (end, bottom). */
data class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    /**
     * Only the sign of each bias counts, so (-0.5, 0.3) gives LEFT or BOTTOM at the edges, where
     * Compose places content proportionally between them.
     */
    override fun gravity(): Int {
        val h = if (horizontalBias < 0) Gravity.LEFT else if (horizontalBias > 0) Gravity.RIGHT else Gravity.CENTER_HORIZONTAL
        val v = if (verticalBias < 0) Gravity.TOP else if (verticalBias > 0) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        return h or v
    }
}
