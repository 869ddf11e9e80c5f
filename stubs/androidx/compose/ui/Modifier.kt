// Stand-in for Compose UI's Modifier and Alignment: a chain of elements that the emitting view applies.
package androidx.compose.ui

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
        val TopStart = Alignment { 0x33 }
        val TopCenter = Alignment { 0x31 }
        val TopEnd = Alignment { 0x35 }
        val CenterStart = Alignment { 0x13 }
        val Center = Alignment { 0x11 }
        val CenterEnd = Alignment { 0x15 }
        val BottomStart = Alignment { 0x53 }
        val BottomCenter = Alignment { 0x51 }
        val BottomEnd = Alignment { 0x55 }
        val Top = Vertical { 0x30 }
        val CenterVertically = Vertical { 0x10 }
        val Bottom = Vertical { 0x50 }
        val Start = Horizontal { 0x03 }
        val CenterHorizontally = Horizontal { 0x01 }
        val End = Horizontal { 0x05 }
    }
}

/** An alignment given by biases from -1 (start, top) to 1 (end, bottom). */
data class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {
    override fun gravity(): Int {
        val h = if (horizontalBias < 0) 0x03 else if (horizontalBias > 0) 0x05 else 0x01
        val v = if (verticalBias < 0) 0x30 else if (verticalBias > 0) 0x50 else 0x10
        return h or v
    }
}
