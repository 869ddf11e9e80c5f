package app.profile2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/** Adds three straight lines: to the right edge, down to the bottom, and back to the left edge. */
private object RectPathBuilder : (
    path: Path,
    size: Size,
    layoutDirection: LayoutDirection,
) -> Unit {

    fun buildPath(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection,
    ) {
        // Each line starts from the path's current point, so the caller must already have placed
        // it, usually at the top-left.
        path.lineTo(x = size.width, y = 0f)
        // Float.MAX_VALUE makes the shape run down without any practical bottom limit, whatever
        // the size's height is.
        path.lineTo(x = size.width, y = Float.MAX_VALUE)
        path.lineTo(x = 0f, y = Float.MAX_VALUE)
    }

    override fun invoke(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection,
    ) {
        buildPath(path = path, size = size, layoutDirection = layoutDirection)
    }
}
