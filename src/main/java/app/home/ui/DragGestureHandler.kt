/*
 * Applies a gesture's zoom and pan to the shared scale and offset states.
 */
package app.home.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class DragGestureHandler(
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : (Offset, Float) -> Unit {

    override fun invoke(offset: Offset, zoom: Float) {
        // The zoom multiplies the scale, which is then clamped to the range 1 to 3. For example,
        // 2.5 × 1.5 = 3.75 becomes 3. The pan is added without any limit.
        scaleState.floatValue = scaleState.floatValue * zoom
        scaleState.floatValue = scaleState.floatValue.coerceIn(1f, 3f)
        offsetState.value = offsetState.value + offset
    }
}
