/*
 * Runs inside pointerInput. For each gesture it waits for a first touch, then passes each event's
 * changes to onGesture and consumes moved pointers so parents don't also react. Every gesture ends
 * with onUp.
 */
package app.ui.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/**
 * Reports each pan, zoom and rotation change of a gesture to [onGesture], and calls [onUp] once
 * every pointer of that gesture has lifted (or another handler consumed it).
 */
suspend fun PointerInputScope.detectGestures(
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
    onUp: () -> Unit
) {
    awaitEachGesture {
        // requireUnconsumed = false lets a down that a child already consumed still start the
        // gesture.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                val rotation = event.calculateRotation()
                // Events with no change, such as a press that hasn't moved, are skipped and their
                // changes left unconsumed.
                if (zoom != 1f || pan != Offset.Zero || rotation != 0f) {
                    // useCurrent = false takes the centroid from the previous positions, the point
                    // the change is measured from.
                    onGesture(event.calculateCentroid(useCurrent = false), pan, zoom, rotation)
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
        onUp()
    }
}
