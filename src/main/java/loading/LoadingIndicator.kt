/*
 * Centres a dots Lottie that always plays within the bounds the modifier gives, then shifts it
 * down by bottomBarPadding. An offset moves only the drawing, not the measured size, so
 * neighbouring layout is not pushed.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lottie.DotsLoadingLottie

/** The loading indicator laid over a loading screen, moved by [bottomBarPadding] to sit clear of the bottom bar. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, bottomBarPadding: Dp = 0.dp) {
    Box(modifier = modifier.offset(y = bottomBarPadding), contentAlignment = Alignment.Center) {
        DotsLoadingLottie(Modifier, isPlaying = true)
    }
}
