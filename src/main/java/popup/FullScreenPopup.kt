/*
 * The caller controls visibility through isVisible, not through the dialog itself.
 */
package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A popup over the whole screen while [isVisible]: its content fills it, over a dimmed screen when [showOverlay];
 * back asks [onDismiss].
 */
@Composable
fun FullScreenPopup(isVisible: Boolean, showOverlay: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Once hidden, the Dialog leaves composition, which closes its window.
    if (!isVisible) return
    // Outside taps never dismiss; usePlatformDefaultWidth false lets the window span the full
    // screen width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        // The box always fills the screen; only the overlay adds the translucent black.
        Box(modifier = if (showOverlay) Modifier.fillMaxSize().background(Color(0x99000000)) else Modifier.fillMaxSize()) { content() }
    }
}
