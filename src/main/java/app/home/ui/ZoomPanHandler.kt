/*
 * Applies a pinch gesture. The scale is multiplied by the zoom and clamped, and the pan delta is
 * added to the offset with no clamp.
 */
package app.home.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ZoomPanHandler(
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) {
    fun onZoomPan(offset: Offset, zoom: Float) {
        // Update scale
        setFloatState(scaleState, getFloatValueState(scaleState) * zoom)
        // For example, scale 2.5 with zoom 1.5 gives 3.75, which is stored as 3.
        setFloatState(scaleState, getFloatValueState(scaleState).coerceIn(1f, 3f))

        // Update pan offset
        setOffsetState(offsetState, getOffsetState(offsetState) + offset)
    }
}
