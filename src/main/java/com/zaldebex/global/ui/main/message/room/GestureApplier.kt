/*
 * Applies one gesture step's zoom and pan to the shared scale and offset state.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class GestureApplier(
    private val scale: MutableFloatState,
    private val pressOffset: MutableState<Offset>,
) : (Offset, Float) -> Unit {
    override fun invoke(offset: Offset, zoom: Float) {
        scale.floatValue *= zoom
        // Keeps scale within 1 to 3, so 2.5 times a zoom of 1.6 gives 4.0, stored as 3.
        scale.floatValue = scale.floatValue.coerceIn(1f, 3f)
        pressOffset.value += offset
    }
}
