/*
 * Shared colors for the home coach marks, and a composable that shows coach mark content in a
 * full-screen dialog. The dialog's dismiss request does nothing, and back presses and outside taps
 * are turned off, so the caller removes the overlay by no longer composing OverlayContainer.
 */
package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The home coach marks' bubble: a dark fill, light text and border, the rewind hint's highlighted words in amber. */
val CoachMarkBackgroundColor = Color(0xE6222222)
val CoachMarkContentColor = Color.White
val HighlightColor = Color(0xFFFFB300)

/** A full-screen layer over the screen for a coach mark's own content (the scroll-down hint); back does not close it. */
@Composable
fun OverlayContainer(content: @Composable () -> Unit) {
    // usePlatformDefaultWidth false lets the dialog window span the whole screen width instead of
    // the platform's inset width.
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        // The box fills that window, so the content is laid out against the full screen size.
        Box(modifier = Modifier.fillMaxSize()) { content() }
    }
}
