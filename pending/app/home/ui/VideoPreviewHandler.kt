/*
 * Shows or hides a video preview. Showing opens the social link dialog and stores the URL and
 * offset; hiding resets the float state to 1 and restores the offset.
 */
package app.home.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class VideoPreviewHandler(
    private val socialLinkDialogState: MutableState<Boolean>,
    private val offsetState: MutableState<Offset>,
    private val savedOffsetState: MutableState<Offset>,
    private val urlState: MutableState<String>,
    private val floatState: MutableFloatState
) {
    fun onVideoToggled(
        visible: Boolean,
        offset: Offset,
        url: String
    ) {
        if (visible) {
            setSocialLinkDialogShown(socialLinkDialogState, true)
            // Only y is kept: a tap at (120, 480) stores (0, 480) in both offset states. Hiding
            // later restores that saved copy.
            setOffsetState(offsetState, Offset(0f, offset.y))
            setSavedOffset(savedOffsetState, Offset(0f, offset.y))
            setPreviewUrl(urlState, url)
        } else {
            setFloatState(floatState, 1f)
            setOffsetState(offsetState, getSavedOffset(savedOffsetState))
        }
    }
}
