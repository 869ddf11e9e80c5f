/*
 * Sets an ExoPlayer to repeat its whole playlist at zero volume, and can be passed directly as a
 * function value.
 */
package com.zaldebex.global.feature_profile_compose.component

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

internal object PlayerSetup : (ExoPlayer) -> Unit {
    override fun invoke(player: ExoPlayer) {
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f
    }
}
