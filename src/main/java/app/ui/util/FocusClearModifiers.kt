package app.ui.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A Compose [Modifier] that clears the current focus when the user taps on the element.
 *
 * This extension function uses [pointerInput] and [detectTapGestures] to capture
 * tap gestures on this element. When a tap is detected,
 * it first executes the [doOnClear] callback and then requests the [focusManager]
 * to clear all focused items.
 *
 * @param focusManager The [FocusManager] instance used to clear the focus state.
 * @param doOnClear A custom callback executed immediately before the focus is cleared.
 * Defaults to a no-op action.
 * @return A [Modifier] that can be applied to a Composable or a layout node.
 */
fun Modifier.clearFocusOnTap(
    focusManager: FocusManager,
    doOnClear: () -> Unit = {}
) =
    pointerInput(Unit) {
        // Keyed on Unit, this block is not restarted, so the focusManager and doOnClear captured
        // first are the ones used.
        detectTapGestures(
            onTap = {
                doOnClear()
                focusManager.clearFocus(true)
            },
        )
    }
