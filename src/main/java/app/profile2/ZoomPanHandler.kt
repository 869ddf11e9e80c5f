/*
 * Applies one gesture step to the shared zoom and offset state.
 */
package app.profile2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Updates [imageBrowserZoom] (clamped to 1..3) and [imageOffsetState]
 * from a gesture pan and zoom factor.
 */
private class ZoomPanHandler(
    private val imageBrowserZoom: MutableFloatState,
    private val imageOffsetState: MutableState<Offset>,
) : (Offset, Float) -> Unit {
    override fun invoke(pan: Offset, factor: Float) {
        // Zoom compounds by multiplication: at 2.0, a factor of 1.25 gives 2.5.
        setFloatState(imageBrowserZoom, getFloatState(imageBrowserZoom) * factor)
        // The clamp is a second write, so 2.5 × 1.5 = 3.75 is stored as 3.
        setFloatState(imageBrowserZoom, getFloatState(imageBrowserZoom).coerceIn(1f, 3f))
        // Pan adds to the offset with no bound.
        setOffsetPosition(imageOffsetState, getOffsetPosition(imageOffsetState) + pan)
    }
}
