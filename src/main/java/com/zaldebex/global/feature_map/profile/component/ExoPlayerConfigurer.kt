/*
 * Configures an ExoPlayer to repeat its whole playlist endlessly with volume zero, so playback
 * always runs muted.
 */
package com.zaldebex.global.feature_map.profile.component

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

private object ExoPlayerConfigurer : Function1<ExoPlayer, Unit> {
    override fun invoke(player: ExoPlayer) {
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f
    }
}
