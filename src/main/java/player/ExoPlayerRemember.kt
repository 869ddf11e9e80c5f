/*
 * Builds the player from the composition's Context and remembers it, so recomposition gets the
 * same instance back.
 */
package player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.exoplayer2.ExoPlayer

/**
 * An ExoPlayer kept for as long as the caller stays in the composition, set up once by [configure].
 */
@Composable
fun rememberExoPlayer(configure: (ExoPlayer) -> Unit): ExoPlayer {
    val context = LocalContext.current
    // This remember has no keys, so configure runs at first composition only.
    return remember { ExoPlayer.Builder(context).build().also(configure) }
}
