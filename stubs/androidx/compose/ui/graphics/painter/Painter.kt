// Stand-in for Compose UI's Painter: what an ImageView shows (a drawable resource, a bitmap, a colour or nothing).
package androidx.compose.ui.graphics.painter

import android.widget.ImageView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb

/**
 * Compose's Painter draws into a DrawScope and reports an intrinsicSize; this one only sets an
 * ImageView's image.
 */
abstract class Painter {
    /** Shows this painter in [view]. */
    abstract fun applyTo(view: ImageView)
}

class ResourcePainter(val id: Int) : Painter() {
    override fun applyTo(view: ImageView) = view.setImageResource(id)
    override fun equals(other: Any?) = other is ResourcePainter && other.id == id
    override fun hashCode() = id
}

class BitmapPainter(val image: ImageBitmap) : Painter() {
    override fun applyTo(view: ImageView) = view.setImageBitmap(image.bitmap)
}

class ColorPainter(val color: Color) : Painter() {
    override fun applyTo(view: ImageView) = view.setImageDrawable(android.graphics.drawable.ColorDrawable(color.toArgb()))
}

/** Shows nothing: what a remote image shows before it is loaded. */
object EmptyPainter : Painter() {
    override fun applyTo(view: ImageView) = view.setImageDrawable(null)
}
