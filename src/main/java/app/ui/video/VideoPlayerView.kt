/*
 * Embeds an ExoPlayer PlayerView in Compose and keeps its player in step with the argument.
 */
package app.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/** Shows [player]'s video in a PlayerView; a null player leaves the view empty. */
@Composable
fun VideoPlayerView(modifier: Modifier = Modifier, player: Player?) {
    // factory builds the view once; update runs after it and again whenever player changes,
    // rebinding the view.
    AndroidView(
        factory = { context -> PlayerView(context) },
        modifier = modifier,
        update = { it.player = player }
    )
}
