/*
 * Traces a rectangle as wide as the given size that reaches Float.MAX_VALUE downwards, for use as
 * a clip outline.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Shape that keeps the width but extends without limit downwards
object ClipPathBuilder : (Path, Size, LayoutDirection) -> Unit {
    fun buildClip(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection
    ) {
        // No moveTo is issued, so the path starts from the origin, and when filled the outline
        // closes back to (0, 0).
        path.lineTo(size.width, 0f)
        path.lineTo(size.width, Float.MAX_VALUE)
        path.lineTo(0f, Float.MAX_VALUE)
    }

    override fun invoke(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection
    ) {
        buildClip(path, size, layoutDirection)
    }
}
