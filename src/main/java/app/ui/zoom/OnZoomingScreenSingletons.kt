/*
 * Shared composable that fills its parent with a HoneyColors background at z-index 4; its empty
 * click handler absorbs taps so they never reach content drawn beneath it.
 */
package app.ui.zoom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.theme.HoneyColors

internal object OnZoomingScreenSingletons {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .zIndex(4f)
        .clickable {
        // Consumes clicks without action
        }
        .background(HoneyColors.color83)
    )
  }
}
