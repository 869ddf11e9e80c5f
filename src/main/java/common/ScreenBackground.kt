/*
 * Composable wrapper that fills the whole available space with the theme's white and draws the
 * given content over it.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.HoneyColors

/** The screen's plain background with its content on top. */
@Composable
fun ScreenBackground(content: @Composable () -> Unit) {
    // Box stacks the content over the coloured area, starting at the top-left unless the content
    // aligns itself.
    Box(Modifier.fillMaxSize().background(HoneyColors.getWhite())) {
        content()
    }
}
