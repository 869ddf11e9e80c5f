/*
 * Ends a zoom gesture when called as a no-argument callback. It clears the shared zooming flag,
 * reports false with the stored tap position and tag to onStart, then resumes the player if one is
 * present.
 */
package app.ui.zoom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.google.android.exoplayer2.ExoPlayer

internal class ResumePlaybackAction(
    private val onStart: (Boolean, Offset, String) -> Any,
    private val tag: String,
    private val zoomingState: MutableState<Boolean>,
    private val tapPositionState: MutableState<Offset>,
    private val playerState: State<ExoPlayer?>
) : () -> Unit {

    override operator fun invoke() {
        zoomingState.value = false
        onStart(false, tapPositionState.value, tag)
        playerState.value?.play()
    }
}
