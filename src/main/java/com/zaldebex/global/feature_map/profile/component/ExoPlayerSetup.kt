/*
 * Configures an ExoPlayer to loop its whole playlist endlessly and to play muted at volume zero.
 */
package com.zaldebex.global.feature_map.profile.component

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

object ExoPlayerSetup : (ExoPlayer) -> Unit {
    override fun invoke(exoPlayer: ExoPlayer) {
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.volume = 0f
    }
}
