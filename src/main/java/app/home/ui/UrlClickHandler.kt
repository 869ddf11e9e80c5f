/*
 * Handles open and close events for the social link popup by updating shared Compose state. On
 * open it saves the URL, sets the link flag, and stores the tap's y with x set to zero in both
 * offsets. For example, a tap at (120, 340) stores (0, 340) in each.
 */
package app.home.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class UrlClickHandler(
    private val socialLinkFlag: MutableState<Boolean>,
    private val offsetState: MutableState<Offset>,
    private val offsetYState: MutableState<Offset>,
    private val urlState: MutableState<String>,
    private val floatState: MutableFloatState
) : (Boolean, Offset, String) -> Unit {
    override fun invoke(isOpen: Boolean, offset: Offset, url: String) {
        if (isOpen) {
            socialLinkFlag.value = true
            offsetState.value = Offset(0f, offset.y)
            offsetYState.value = Offset(0f, offset.y)
            urlState.value = url
        } else {
            // On close it sets the float state to 1f and puts the saved offsetYState back into
            // offsetState. The link flag and the URL stay as they are.
            floatState.value = 1f
            offsetState.value = offsetYState.value
        }
    }
}
