/*
 * Delegates to rememberExoPlayer, turning the receiver-style configure block into the plain lambda
 * that function takes.
 */
package player

import androidx.compose.runtime.Composable
import com.google.android.exoplayer2.ExoPlayer

/**
 * The media pager's player: one ExoPlayer kept
 * while the pager is composed, set up once by [configure].
 */
object ExoPlayerFactory {
    @Composable
    fun create(configure: ExoPlayer.() -> Unit): ExoPlayer = rememberExoPlayer { it.configure() }
}
