/*
 * Fills all the space it is given with black at 60% opacity, dimming what lies beneath without
 * hiding it; it takes no parameters.
 */
package likeanimation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The dark backdrop behind an open map profile, over the map. */
@Composable
fun ProfileBackground() {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
}
