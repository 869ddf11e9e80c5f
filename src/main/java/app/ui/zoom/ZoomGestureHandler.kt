/*
 * Forwards each pan/zoom update to a zoom session when passed as a four-argument gesture callback;
 * invoke simply calls onZoomPan. The centroid and rotation arguments are ignored.
 */
package app.ui.zoom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.google.android.exoplayer2.ExoPlayer

internal class ZoomGestureHandler(
    private val onStart: (Boolean, Offset, String) -> Any,
    private val tag: String,
    private val onZoomPanChange: (Offset, Float) -> Any,
    private val zoomingState: MutableState<Boolean>,
    private val tapPositionState: MutableState<Offset>,
    private val playerState: State<ExoPlayer?>
) : (Offset, Offset, Float, Float) -> Unit {

    fun onZoomPan(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        // The shared flag makes onStart(true, …) fire once per session, until ResumePlaybackAction
        // resets it to false.
        if (!zoomingState.value) {
            zoomingState.value = true
            onStart(true, tapPositionState.value, tag)
        }
        onZoomPanChange(pan, zoom)
        // Called on every update, so playback stays paused for the whole gesture.
        playerState.value?.pause()
    }

    override operator fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        onZoomPan(centroid, pan, zoom, rotation)
    }
}
