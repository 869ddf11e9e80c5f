// Stand-in for Compose UI's layout values and callbacks: positions are read from the emitting view.
package androidx.compose.ui.layout

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

enum class ContentScale(val scaleType: android.widget.ImageView.ScaleType) {
    Crop(android.widget.ImageView.ScaleType.CENTER_CROP),
    Fit(android.widget.ImageView.ScaleType.FIT_CENTER),
    FillBounds(android.widget.ImageView.ScaleType.FIT_XY),
    /**
     * FillWidth and FillHeight fit the whole image inside, whereas Compose scales it to the width
     * (or height) and may crop the other axis.
     */
    FillWidth(android.widget.ImageView.ScaleType.FIT_CENTER),
    FillHeight(android.widget.ImageView.ScaleType.FIT_CENTER),
    Inside(android.widget.ImageView.ScaleType.CENTER_INSIDE),
    None(android.widget.ImageView.ScaleType.CENTER);

    companion object
}

/** The laid-out view's size and place. */
class LayoutCoordinates internal constructor(private val view: View) {
    val size get() = IntSize(view.width, view.height)
    val isAttached get() = view.isAttachedToWindow

    fun windowOffset(): Offset {
        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        return Offset(xy[0].toFloat(), xy[1].toFloat())
    }

    fun localToRoot(relativeToLocal: Offset): Offset = windowOffset() + relativeToLocal
}

/**
 * Returns window coordinates, whereas Compose measures from its root layout, which need not sit at
 * the window's origin.
 */
fun LayoutCoordinates.positionInRoot() = windowOffset()
fun LayoutCoordinates.positionInWindow() = windowOffset()
fun LayoutCoordinates.boundsInRoot() = Rect(windowOffset(), Size(size.width.toFloat(), size.height.toFloat()))
fun LayoutCoordinates.boundsInWindow() = boundsInRoot()

/** [onGloballyPositioned] runs after each layout of the view. */
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
    this then LayoutCallbackElement { onGloballyPositioned(LayoutCoordinates(it)) }

fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier =
    this then LayoutCallbackElement { onSizeChanged(IntSize(it.width, it.height)) }

private class LayoutCallbackElement(val callback: (View) -> Unit) : Modifier.Element {
    override fun applyTo(view: View) {
        val old = listeners.put(view, View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> callback(v) })
        if (old != null) view.removeOnLayoutChangeListener(old)
        view.addOnLayoutChangeListener(listeners[view])
    }

    companion object {
        private val listeners = java.util.WeakHashMap<View, View.OnLayoutChangeListener>()
    }
}
