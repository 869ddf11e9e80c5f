/*
 * Turns pinch and drag gestures into Compose scale and offset updates.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * 확대/이동 처리.
 */
class ZoomPanCallback(private val scale: MutableFloatState, private val offset: MutableState<Offset>) : (Offset, Float) -> Unit {
    fun onZoomPan(pan: Offset, zoom: Float) {
        // Zoom multiplies the current scale, so consecutive gestures compound.
        scale.writeFloatState(scale.readFloatState() * zoom)
        // Example: 2.5 × 1.5 = 3.75 clamps to 3, and 0.8 × 0.9 = 0.72 clamps to 1.
        scale.writeFloatState(scale.readFloatState().coerceIn(1f, 3f))
        // Pan is added unbounded, and only the scale is clamped.
        offset.writeOffset(offset.readOffset() + pan)
    }

    override fun invoke(pan: Offset, zoom: Float) {
        onZoomPan(pan, zoom)
    }
}
