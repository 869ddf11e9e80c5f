/*
 * Clears the social-link dialog flag once the home dialog alpha is exactly 1f and the target
 * offset equals the current offset.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal fun OffsetResetCoroutine(homeDialogAlpha: State<Float>, targetOffset: State<Offset>, offsetX: MutableState<Offset>, socialLinkDialogShown: MutableState<Boolean>) {
    // Both checks must pass, so an alpha of 0.99f leaves the flag unchanged.
    if (getFloatFromState(homeDialogAlpha) == 1f && getOffsetFromState(targetOffset) == getOffsetX(offsetX)) {
        setSocialLinkDialogShown(socialLinkDialogShown, false)
    }
}
