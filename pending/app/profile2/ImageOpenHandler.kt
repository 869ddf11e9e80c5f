package app.profile2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Opens or closes the zoomed image browser based on the callback [isOpen] flag,
 * seeding position/zoom state and then always invoking [onTap] with the flag.
 */
private class ImageOpenHandler(
    private val onTap: (Boolean) -> Unit,
    private val imageBrowserOpen: MutableState<Boolean>,
    private val imageOffsetState: MutableState<Offset>,
    private val imageOffsetMemory: MutableState<Offset>,
    private val zoomUrl: MutableState<String>,
    private val imageBrowserZoom: MutableFloatState,
) : (Boolean, Offset, String) -> Unit {
    override fun invoke(isOpen: Boolean, offset: Offset, url: String) {
        if (isOpen) {
            setBooleanStateValue(imageBrowserOpen, true)
            // x is forced to 0 so only the tapped vertical position carries over. Position and
            // memory get the same value, so closing restores it.
            setOffsetPosition(imageOffsetState, Offset(x = 0f, y = offset.y))
            setOffsetTarget(imageOffsetMemory, Offset(x = 0f, y = offset.y))
            setStringStateValue(zoomUrl, url)
        } else {
            // Zoom goes back to 1 and the position goes back to the remembered offset. This is the
            // exact state that zoomResetEffect waits for before hiding the overlay.
            setFloatState(imageBrowserZoom, 1f)
            setOffsetPosition(imageOffsetState, getOffsetState(imageOffsetMemory))
        }
        // Runs on both open and close, after the state has been updated.
        onTap(isOpen)
    }
}
